/*
 * Robolectric tests of the upgrade check that HomeActivity runs against the shared test server.
 * Each test can rewrite data/version.json through serve, which starts from the bytes setUp saved,
 * and tearDown writes those bytes back afterwards. Each test then builds HomeActivity and waits
 * either for the dialog with the new-version title or for the old APK to be deleted. After that it
 * checks the service intent, the install intent and the downloaded bytes, or checks that the
 * activity finishes.
 */
package com.zenratra.njmuseum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.service.DownLoadNewVersionService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VersionTest {

	/**
	 * The server's version file, found through TestServer and rewritten by serve.
	 */
	private File versionFile;
	/**
	 * The file's contents as read before each test. serve replaces text in these bytes rather than
	 * in the file on disk, so a second call still finds the version-1 strings.
	 */
	private byte[] served;

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.get();
	}

	@Before
	public void setUp() throws Exception {
		versionFile = TestServer.file("data/version.json");
		served = Files.readAllBytes(versionFile.toPath());
	}

	@After
	public void tearDown() throws Exception {
		Files.write(versionFile.toPath(), served);
	}

	/**
	 * Replaces three exact literals, spacing included. A literal the file does not hold is left as
	 * it is. For example, serve("2", "1") yields version_code "2", compatible_min_code "1" and
	 * version "2.0", which is why the downloaded APK below is named "2.0".
	 */
	private void serve(String versionCode, String minCode) throws Exception {
		String json = new String(served, StandardCharsets.UTF_8);
		json = json.replace("\"version_code\": \"1\"", "\"version_code\": \"" + versionCode + "\"")
				.replace("\"compatible_min_code\": \"1\"", "\"compatible_min_code\": \"" + minCode + "\"")
				.replace("\"version\": \"1.0\"", "\"version\": \"" + versionCode + ".0\"");
		Files.write(versionFile.toPath(), json.getBytes(StandardCharsets.UTF_8));
	}

	/** The upgrade dialog among those shown (the home tab's video shows a loading dialog too). */
	private static AlertDialog versionDialog() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && "发现新版本".equals(shadowOf((AlertDialog) dialog).getTitle().toString())) {
				return (AlertDialog) dialog;
			}
		}
		// Null until such a dialog has been shown; waitForVersionDialog polls on this, and the
		// same-version test asserts it.
		return null;
	}

	private static AlertDialog waitForVersionDialog() {
		// A false result from waitFor fails the test here, so the dialog returned below is never
		// null.
		assertTrue(TestServer.waitFor(() -> versionDialog() != null));
		return versionDialog();
	}

	/**
	 * A newer version on the server offers the upgrade; accepting starts the download service,
	 * which writes the whole APK where it keeps the APK path and then asks to install it.
	 */
	@Test
	public void newerVersionIsOfferedAndDownloaded() throws Exception {
		// Version 2 with minimum code 1 makes the upgrade optional, which is why the dialog must
		// be cancelable.
		serve("2", "1");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AlertDialog dialog = waitForVersionDialog();
		assertTrue(shadowOf(dialog).isCancelable());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted to the main thread before checking whether the activity
		// finishes or a service was started.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());
		Intent start = shadowOf(home).getNextStartedService();
		assertEquals(DownLoadNewVersionService.class.getName(), start.getComponent().getClassName());

		// Runs the service by hand with the intent the activity started. The install activity is
		// then polled for, because it starts only once the download has finished.
		Robolectric.buildService(DownLoadNewVersionService.class, start).create().startCommand(0, 1);
		assertTrue(TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		File apk = new File(DLJShareValueManager.getAPKPath(home));
		// The file takes the served version name, here "2.0" from serve("2", "1").
		assertEquals("2.0", apk.getName());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file://" + apk, install.getDataString());
		assertArrayEquals(Files.readAllBytes(TestServer.file("media/njmuseum.apk").toPath()),
				Files.readAllBytes(apk.toPath()));
	}

	/** Below compatible_min_code the dialog can't be dismissed, and declining closes the app. */
	@Test
	public void mandatoryUpgradeCannotBeDismissed() throws Exception {
		// A minimum compatible code of 2 is above the app's version, so the upgrade is mandatory.
		serve("2", "2");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AlertDialog dialog = waitForVersionDialog();
		assertFalse(shadowOf(dialog).isCancelable());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
		// Declining a mandatory upgrade starts no download.
		assertNull(shadowOf(home).getNextStartedService());
	}

	/** With the version the app has, no dialog opens and an APK left from a download is deleted. */
	@Test
	public void sameVersionOpensNoDialogAndDeletesOldApk() throws Exception {
		// A stale APK named after the current version "1.0", recorded as the stored APK path; the
		// check should delete it when the server offers nothing newer.
		File old = new File(RuntimeEnvironment.getApplication().getCacheDir(), "1.0");
		Files.write(old.toPath(), new byte[] { 1, 2, 3 });
		DLJShareValueManager.putAPKPath(RuntimeEnvironment.getApplication(), old.getPath());

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Deletion happens after the server replies, so it is polled for rather than asserted at
		// once.
		assertTrue(TestServer.waitFor(() -> !old.exists()));
		assertNull(versionDialog());
		assertFalse(DLJShareValueManager.getNewVersion(home));
	}
}
