/*
 * What the com.zenvitor templates and services read from BaseApplication.HOME_ADDRESS_ONE, from
 * the files of stubs/server/fun/zenvitor:
 * - GET /xml/version.xml: the version list that util/VersionUtil checks (fun/zenvitor/version.xml,
 *   "{server}" standing for this server's address);
 * - GET /zenvitor/<path>: the file at <path> (the start image, icons); a <dir>/model.zip that is
 *   not a file is the zip of the folder <dir>, made on each request (the 3D models that
 *   service/BatchDownloadService downloads and parser/ZipParser unpacks).
 */
package com.zenratra.njmuseum.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class ZenvitorFiles {

	private final File dir;

	private ZenvitorFiles(File dir) {
		this.dir = dir;
	}

	/** Serves dir (stubs/server/fun/zenvitor) on http. */
	static void register(HttpServer http, File dir) {
		ZenvitorFiles files = new ZenvitorFiles(dir);
		http.createContext("/xml/version.xml", files::version);
		http.createContext("/zenvitor/", files::file);
	}

	private void version(HttpExchange ex) throws IOException {
		String address = "http://" + ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort();
		String text = new String(Files.readAllBytes(new File(dir, "version.xml").toPath()), StandardCharsets.UTF_8);
		send(ex, 200, "text/xml; charset=utf-8", text.replace("{server}", address).getBytes(StandardCharsets.UTF_8));
	}

	private void file(HttpExchange ex) throws IOException {
		File file = new File(dir, ex.getRequestURI().getPath().substring("/zenvitor/".length()));
		if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
			send(ex, 404, "text/plain", new byte[0]);
		} else if (file.isFile()) {
			send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
		} else if (file.getName().equals("model.zip") && file.getParentFile().isDirectory()) {
			send(ex, 200, "application/zip", zip(file.getParentFile().toPath()));
		} else {
			send(ex, 404, "text/plain", new byte[0]);
		}
	}

	/** The files under folder, named by their path in it ("td/lotus.obj"). */
	static byte[] zip(Path folder) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		List<Path> files;
		try (Stream<Path> walk = Files.walk(folder)) {
			files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
		}
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (Path p : files) {
				zip.putNextEntry(new ZipEntry(folder.relativize(p).toString().replace(File.separatorChar, '/')));
				zip.write(Files.readAllBytes(p));
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
