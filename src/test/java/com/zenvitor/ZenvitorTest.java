/*
 * Exercises the com.zenvitor screens and services through the ShowZenvitor helper under
 * Robolectric, against the shared TestServer. The tests cover the launch flow with its guide and
 * upgrade dialog, batch download and unpacking of 3D model archives (including cancel and a
 * missing archive), recycling of list rows, where zip entries end up, the OBJ viewer, WeChat
 * sharing, photo upload and push notices. ShowZenvitor.caller() runs before every test. Most tests
 * then call a ShowZenvitor helper that drives the screens and returns the resulting activity,
 * service or data. They check files on disk, stored preferences, dialogs, notifications and the
 * server's request log.
 */
package com.zenvitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolor.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenratra.njmuseum.ShowZenvitor;
import com.zenratra.njmuseum.TestServer;
import com.zenratra.njmuseum.server.MuseumServer;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.manager.UploadPhotoHelper_back;
import com.zenvitor.parser.ZipParser;
import com.zenvitor.share.weixin.IntroActivity;
import com.zenvitor.util.StoreShareValue;
import com.zenvitor.util.UrlSpliceUtil;
import com.zenvitor.vo.BatchDownloadVo;
import com.zenvitor.vo.WenWuDetailVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import min3d.core.Object3dContainer;
import min3d.sampleProject1.ExampleLoadObjFile;

/** com.zenvitor's templates and services as its example (ShowZenvitor) joins them, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZenvitorTest {

	/**
	 * Server-relative paths of the three model archives, in queue order; modelFolder maps each one
	 * to its unpack folder.
	 */
	private static final String[] ZIPS = { "zenvitor/3d/101/model.zip", "zenvitor/3d/102/model.zip",
			"zenvitor/3d/108/model.zip" };

	@Before
	public void caller() throws Exception {
		ShowZenvitor.caller();
	}

	private static Context app() {
		return ShowZenvitor.app();
	}

	/**
	 * Throws ClassCastException if the view with that id is not a TextView.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void launchRunsTheGuideOnceThenInitScreenToTheHomeWithTheUpgrade() throws Exception {
		// launch returns the activity the first launch ends on, after the guide and the init
		// screen.
		Activity home = ShowZenvitor.launch();
		assertTrue(home instanceof ShowZenvitor.Home);
		// The first launch stores a device id, navigation code 1 and the new-version flag in
		// preferences.
		assertFalse(DLJShareValueManager.getDeviceId(app()).isEmpty());
		assertEquals(1, DLJShareValueManager.getNavigationCode(app()));
		assertTrue(DLJShareValueManager.getNewVersion(app()));
		Dialog upgrade = ShadowDialog.getLatestDialog();
		assertTrue(upgrade.isShowing());
		// The upgrade dialog shows the update notes the server sent.
		assertTrue(text(upgrade.getWindow().getDecorView(), R.id.update_content).contains("新增三维文物欣赏"));
		// the start image, saved for the next launch
		assertArrayEquals(Files.readAllBytes(TestServer.file("fun/zenvitor/startImage.png").toPath()),
				Files.readAllBytes(app().getFileStreamPath("startImage.png").toPath()));
		// the next launch skips the guide
		Activity main = org.robolectric.Robolectric.buildActivity(ShowZenvitor.Launcher.class).setup().get();
		// The second launch goes straight to ExampleInitScreen instead of the guide, because the
		// navigation code has been stored.
		assertEquals("com.zenvitor.view.ExampleInitScreen", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void batchDownloadUnpacksEachZipOfTheQueueIntoItsOwnFolder() throws Exception {
		// false means the queue runs to its end without a cancel.
		ShowZenvitor.Downloads screen = ShowZenvitor.download(false);
		String[] models = { "lotus.obj", "sheep.obj", "bixie.obj" };
		for (int i = 0; i < ZIPS.length; i++) {
			// Each folder holds exactly one file, that archive's model (lotus, sheep, bixie in
			// order), so no archive's files end up in another's folder.
			assertArrayEquals(new String[] { models[i] }, new File(ShowZenvitor.modelFolder(ZIPS[i])).list());
		}
		assertTrue(screen.relics.getBatchDownloads().get(0).isDownload());
	}

	@Test
	public void cancelStopsTheQueueAfterTheZipUnderWay() throws Exception {
		// true cancels while the first archive is being downloaded. Only the first folder appears,
		// and the progress dialog is closed afterwards.
		ShowZenvitor.download(true);
		assertTrue(new File(ShowZenvitor.modelFolder(ZIPS[0])).isDirectory());
		assertFalse(new File(ShowZenvitor.modelFolder(ZIPS[1])).exists());
		assertFalse(new File(ShowZenvitor.modelFolder(ZIPS[2])).exists());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aZipMissingOnTheServerIsPassedOverAndTheQueueGoesOn() throws Exception {
		// Renaming the folder on the server makes the first archive's request fail. The finally
		// block renames it back so later tests find it again.
		File model = TestServer.file("fun/zenvitor/3d/101");
		File moved = TestServer.file("fun/zenvitor/3d/101-moved");
		assertTrue(model.renameTo(moved));
		try {
			ShowZenvitor.download(false);
		} finally {
			assertTrue(moved.renameTo(model));
		}
		// The first archive leaves no folder, while the two after it are still unpacked.
		assertFalse(new File(ShowZenvitor.modelFolder(ZIPS[0])).exists());
		assertTrue(new File(ShowZenvitor.modelFolder(ZIPS[1])).isDirectory());
		assertTrue(new File(ShowZenvitor.modelFolder(ZIPS[2])).isDirectory());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aRowReusedForAnotherItemShowsThatItemsIcon() throws Exception {
		ShowZenvitor.Downloads screen = Robolectric.buildActivity(ShowZenvitor.Downloads.class).setup().visible().get();
		assertTrue(TestServer.waitFor(() -> screen.list.getChildCount() > 0 && showsIcon(screen.list.getChildAt(0), screen.relics.getBatchDownloads().get(0))));
		// as the list does on a scroll: the first row's view is bound to an item further down
		View row = screen.list.getAdapter().getView(6, screen.list.getChildAt(0), screen.list);
		assertTrue(TestServer.waitFor(() -> showsIcon(row, screen.relics.getBatchDownloads().get(6))));
	}

	/** Whether the row's image has the centre colour of the item's icon on the server. */
	private static boolean showsIcon(View row, BatchDownloadVo item) {
		Drawable shown = ((ImageView) row.findViewById(R.id.image)).getDrawable();
		Bitmap icon = BitmapFactory.decodeFile(new File("stubs/server/fun/" + item.getIcon()).getPath());
		return shown instanceof BitmapDrawable && centre(((BitmapDrawable) shown).getBitmap()) == centre(icon);
	}

	private static int centre(Bitmap bitmap) {
		// Uses integer halves, so a 5×3 bitmap is sampled at (2, 1).
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void zipUnpackingKeepsEntriesInsideTheZipsFolderAndDropsTheZip() throws Exception {
		File zip = new File(app().getCacheDir(), "in.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("td/lamp.obj"));
			out.write("v 0 0 0\n".getBytes(StandardCharsets.UTF_8));
			// An entry whose path climbs two levels up, to check that unpacking keeps it inside
			// the target folder.
			out.putNextEntry(new ZipEntry("../../outside.txt"));
			out.write("no".getBytes(StandardCharsets.UTF_8));
		}
		String url = com.zenvitor.base.BaseApplication.HOME_ADDRESS_ONE + "zenvitor/3d/200/model.zip";
		assertTrue(ZipParser.unzip(zip.getPath(), url, app()));
		// The target folder is derived from the archive's URL, the same way the batch download
		// derives it.
		String folder = UrlSpliceUtil.getFileSaveDirectoryPath(url, app());
		assertEquals("v 0 0 0\n", new String(Files.readAllBytes(new File(folder, "td/lamp.obj").toPath()), StandardCharsets.UTF_8));
		// The climbing entry must not exist outside the folder, while the normal entry above was
		// unpacked intact.
		assertFalse(new File(folder, "../../outside.txt").exists());
		// After a successful unzip the archive file itself is deleted.
		assertFalse(zip.exists());
	}

	@Test
	public void theViewerOpensTheDownloadedModelAndFollowsDragPinchAndTap() throws Exception {
		// The model must be downloaded and unpacked before the viewer can load it from disk.
		ShowZenvitor.download(false);
		ExampleLoadObjFile viewer = ShowZenvitor.model(ZIPS[2]);
		// objModel is private, so it is read by reflection.
		Object3dContainer model = ReflectionHelpers.getField(viewer, "objModel");
		// The third archive's model has 5 vertices and 5 faces, and the scene holds one light.
		assertEquals(5, model.vertices().size());
		assertEquals(5, model.faces().size());
		assertEquals(1, viewer.scene.lights().size());
		assertTrue(model.scale().x > 0.07f);
		assertFalse(viewer.getActionBar().isShowing());
	}

	@Test
	public void weChatGetsThePhotoForAChatAndForMoments() throws Exception {
		IntroActivity intro = ShowZenvitor.share();
		// SENT keeps every request in order, so the last two are this share's chat message and
		// then its moments post.
		List<SendMessageToWX.Req> sent = WXAPIFactory.SENT.subList(WXAPIFactory.SENT.size() - 2, WXAPIFactory.SENT.size());
		assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
		// Only the moments post is checked for a non-empty thumbnail.
		assertTrue(sent.get(1).message.thumbData.length > 0);
		assertEquals("照片已发给微信好友，并分享到朋友圈。", text(intro.getWindow().getDecorView(), com.zenratra.njmuseum.R.id.msgTxt));
	}

	@Test
	public void anUploadedPhotoStandsFirstInTheServersFiles() throws Exception {
		ShowZenvitor.Photos screen = ShowZenvitor.upload("乌衣巷口", "傍晚的秦淮河边");
		// The screen's result code shows that the upload succeeded.
		assertEquals(UploadPhotoHelper_back.REQUEST_BABY_SUC, screen.result);
		// Reads the first page of the server's files, where a new upload must come first.
		List<WenWuDetailVo> files = ShowZenvitor.files(1);
		assertEquals("乌衣巷口", files.get(0).getTitle());
		// The stored record points at an image the server actually received, with width 640.
		assertTrue(TestServer.get().posts.has(files.get(0).getFImage()));
		assertEquals(640, files.get(0).getBmpW());
	}

	@Test
	public void pushShowsEachNoticeOnceAndAsksAfterTheStoredLastId() throws Exception {
		// Starts the push service with two notices waiting on the server, and each becomes one
		// notification.
		ServiceController<ShowZenvitor.Push> service = ShowZenvitor.push("甲", "乙");
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(2, shadowOf(manager).getAllNotifications().size());
		// The highest notice id seen so far is stored under LASTID in the MUSEUM_SHARE
		// preferences, with "0" before any notice arrives.
		String first = StoreShareValue.getString("LASTID", "0", app(), "MUSEUM_SHARE");
		MuseumServer server = TestServer.get();
		// The server files notices under "android" followed by the stored device id.
		String device = "android" + DLJShareValueManager.getDeviceId(app());
		server.posts.notice(device, "ww", "丙", "101");
		// Waits, with a bound of 10 passed to ShowZenvitor.waitFor, for the service's next poll to
		// store a higher LASTID.
		ShowZenvitor.waitFor(10, () -> !first.equals(StoreShareValue.getString("LASTID", "0", app(), "MUSEUM_SHARE")));
		assertTrue(Integer.parseInt(StoreShareValue.getString("LASTID", "0", app(), "MUSEUM_SHARE")) > Integer.parseInt(first));
		// The poll must have asked for notices after the previously stored id, passed as the
		// LastID query parameter.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/AppleNS/GetNotification.aspx") && r.contains("LastID=" + first)));
		// a reply's notices are numbered from 0: the new one takes the place of the first
		assertEquals(2, shadowOf(manager).getAllNotifications().size());
		Notification top = shadowOf(manager).getNotification(0);
		// The notification's RemoteViews are inflated into a throwaway FrameLayout so that its
		// text can be read.
		View view = top.contentView.apply(app(), new android.widget.FrameLayout(app()));
		assertEquals("丙", text(view, R.id.notice_msg));
		// Destroys the service so that its polling does not carry on into later tests.
		service.destroy();
	}
}
