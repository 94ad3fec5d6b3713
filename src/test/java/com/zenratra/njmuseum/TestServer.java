package com.zenratra.njmuseum;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenratra.njmuseum.server.MuseumServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * One museum server replacement for the whole test JVM, on a copy of stubs/server that a test may
 * change: the app reads its address once (NJRequest), so the address stays for every test.
 */
public final class TestServer {

	private static MuseumServer server;
	private static File root;
	private static int port;

	private TestServer() {
	}

	/** Starts the server if it isn't running and points the app at it. */
	public static synchronized MuseumServer get() throws IOException {
		if (server == null) {
			if (root == null) {
				root = Files.createTempDirectory("museum").toFile();
				copy(new File("stubs/server").toPath(), root.toPath());
			}
			server = new MuseumServer(root, port).start();
			port = Integer.parseInt(server.address().substring(server.address().lastIndexOf(':') + 1));
			System.setProperty("njmuseum.server", server.address());
		}
		return server;
	}

	/** Stops the server; the next get() starts it again on the same port. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** The server's copy of a file under stubs/server, for a test to change. */
	public static File file(String path) throws IOException {
		get();
		return new File(root, path);
	}

	/** Runs the main looper until the condition holds, for up to ten seconds. */
	public static boolean waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return false;
	}

	private static void copy(Path from, Path to) throws IOException {
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path p : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(target);
				} else {
					Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
