/*
 * Robolectric tests drive funlib's social screens and then check both what the screens show and
 * what the MuseumServer from TestServer.get() recorded. They cover photo upload to the wall,
 * one-use upload licences, wall paging, the user's tabs, comments, reservations, the settings
 * dialogs, and the guide's binding and notices. Screens are reached with Screens.open and
 * ShowFunlib.step, each step's result being the screen the next one acts on. Several tests read a
 * server collection's size before acting and compare it afterwards, so the assertions are about
 * what the test itself added. The post helper calls server endpoints directly with form bodies,
 * without going through the app.
 */
package com.zenratra.funlib;

import static com.zenratra.funlib.Screens.find;
import static com.zenratra.funlib.Screens.open;
import static com.zenratra.funlib.Screens.rows;
import static com.zenratra.funlib.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.njmuseum.ShowFunlib;
import com.zenratra.njmuseum.TestServer;
import com.zenratra.njmuseum.server.MuseumServer;
import com.zenvitor.util.HttpManagerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * funlib's photo wall and upload, the user's tabs, comments, reservation, settings and the guide's
 * notices, from the library's own start against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunlibSocialTest {

	/**
	 * Writes form as a UTF-8 body to path on the test server and returns the reply body as UTF-8
	 * text. setDoOutput(true) makes HttpURLConnection send a POST, and no Content-Type is set.
	 * getInputStream throws an IOException on an error status, so a server error fails the calling
	 * test instead of returning a body.
	 */
	private static String post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().address() + path).openConnection();
		c.setDoOutput(true);
		// The stream is closed by try-with-resources before the reply is read, which ends the
		// request body.
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void uploadFromTheAlbumShowsOnTheWall() throws Exception {
		MuseumServer server = TestServer.get();
		// Counted before the upload, so the later check is that this test added exactly one file.
		int uploaded = server.posts.uploaded.size();
		// the host's signed-in user, whom the upload names
		Activity wall = open("login:51f8a8a8e97d03a6915e3286", "TU_PIAN_QIANG");
		assertTrue(texts(wall).contains("莲花尊前"));
		// The wall's right title button leads to the source chooser, and the album choice lists
		// the picture folders, including the one checked at the end of the test.
		Activity picker = ShowFunlib.step(ShowFunlib.step(wall, "rightbtn_linear"), "从相册选择");
		assertTrue(texts(picker).contains("六朝"));
		// Opening the folder, toggling a photo and pressing ok_button leads to the result screen,
		// where the photo gets its title.
		Activity album = ShowFunlib.step(ShowFunlib.step(picker, "六朝"), "toggle_button");
		Activity result = ShowFunlib.step(album, "ok_button");
		((EditText) find(result, "baby_name")).setText("馆前合影");
		// The result screen's right button sends the upload. The returned screen must equal the
		// original wall activity, so the flow comes back to that same instance.
		Activity back = ShowFunlib.step(result, "rightbtn_linear");
		// The new title only shows once the upload and the refresh have happened, so the check
		// goes through waitFor instead of running once.
		assertTrue(TestServer.waitFor(() -> texts(back).contains("馆前合影")));
		assertEquals(wall, back);
		// the refreshed wall holds each photo once
		ListView list = find(back.getWindow().getDecorView(), ListView.class);
		// Rows matching the server's file count means the refreshed list replaced the old one
		// instead of having the new page added onto it.
		assertEquals(server.sns.files.size(), rows(list));
		assertEquals(uploaded + 1, server.posts.uploaded.size());
		// The newest record is last in files and must carry the uid given in the login step.
		Map<String, Object> record = server.sns.files.get(server.sns.files.size() - 1);
		assertEquals("51f8a8a8e97d03a6915e3286", record.get("uid"));
		// The chosen album folder must exist as a directory under Pictures on external storage.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Pictures/六朝").isDirectory());
	}

	@Test
	public void backFromTheResultToTheAlbumThenDoneShowsTheResultAgain() throws Exception {
		// Only one result activity is used from here on: the back press and the second ok_button
		// both act on it, so the title field is expected to be hidden and shown again on that same
		// instance.
		Activity picker = ShowFunlib.step(ShowFunlib.step(open("USER_SIGN", "TU_PIAN_QIANG"), "rightbtn_linear"), "从相册选择");
		Activity album = ShowFunlib.step(ShowFunlib.step(picker, "六朝"), "toggle_button");
		Activity result = ShowFunlib.step(album, "ok_button");
		assertTrue(find(result, "baby_name").isShown());
		result.onBackPressed();
		ShowFunlib.settle();
		// Once the field is removed, find may return null, so either null or hidden counts as
		// gone.
		assertTrue(find(result, "baby_name") == null || !find(result, "baby_name").isShown());
		ShowFunlib.step(result, "ok_button");
		assertTrue(find(result, "baby_name") != null && find(result, "baby_name").isShown());
	}

	@Test
	public void licenceServesOnePostOnly() throws Exception {
		MuseumServer server = TestServer.get();
		ShowFunlib.home();
		// Read after home() so the count includes anything that start-up posts.
		int uploaded = server.posts.uploaded.size();
		List<String> photo = Collections.singletonList(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_1.jpg").getPath());
		String base = server.address() + "/AFU2012/PostFilesTS.aspx?";
		// A made-up LicenseID is refused with a Fail code and adds no upload.
		assertTrue(HttpManagerUtil.post(base + "LicenseID=forged", null, "t", null, photo, "android.jpg").contains("code=\"Fail\""));
		// A licence is issued by posting an empty DeviceToken. The regex replaces the whole reply
		// with group 1, the text of the result element; for example, a reply ending in
		// ">abc</result>" yields abc. Because . does not match line breaks, this relies on the
		// reply being a single line.
		String licence = post("/AFU2012/PostFilesTS.aspx?DeviceToken=", "").replaceAll(".*\">([^<]*)</result>.*", "$1");
		// The first post with the licence succeeds and returns an upload path.
		assertTrue(HttpManagerUtil.post(base + "LicenseID=" + licence, null, "t", null, photo, "android.jpg").contains("SFilePath=\"upload/"));
		// The same licence used a second time is refused.
		assertTrue(HttpManagerUtil.post(base + "LicenseID=" + licence, null, "t", null, photo, "android.jpg").contains("code=\"Fail\""));
		// Only the one accepted post is counted.
		assertEquals(uploaded + 1, server.posts.uploaded.size());
		// a record that names no uploaded file is refused
		assertTrue(post("/SNS/file_postMultiPics.action", "text=t&uid=u1").contains("\"error\":-1"));
		// Saving a URI that was never uploaded is refused with the same error.
		assertTrue(post("/SNS/file_saveFileUri.action", "uri=upload/none.jpg&title=t&w=1&h=1").contains("\"error\":-1"));
	}

	@Test
	public void wallIsPagedByTwenty() throws Exception {
		MuseumServer server = TestServer.get();
		// Adds 25 copies of the first file record, each with its own id and title, so the wall
		// holds more than one page of 20.
		for (int i = 0; i < 25; i++) {
			// The LinkedHashMap copy keeps the put calls from changing the first record itself;
			// the copy is shallow, so nested values are shared.
			Map<String, Object> f = new LinkedHashMap<String, Object>(server.sns.files.get(0));
			f.put("id", "p" + i);
			f.put("title", "照片" + i);
			server.sns.files.add(f);
		}
		Activity wall = open("TU_PIAN_QIANG");
		ListView list = find(wall.getWindow().getDecorView(), ListView.class);
		// Page 1 holds 20 rows. The last appended title appearing on it shows that the server
		// serves the wall newest first.
		assertEquals(20, rows(list));
		assertTrue(texts(wall).contains("照片24"));
		// loading more appends page 2
		Fragment fragment = ((FragmentActivity) wall).getSupportFragmentManager().findFragmentById(R.id.content_LinearLayout);
		// onLoadMore is called by reflection instead of by scrolling to the bottom of the list.
		ReflectionHelpers.callInstanceMethod(fragment, "onLoadMore");
		ShowFunlib.settle();
		// After page 2, the row count equals every file on the server, so the two pages together
		// cover the whole list once.
		assertEquals(server.sns.files.size(), rows(list));
		// Page 2 still reports the full total, not the size of the page.
		assertTrue(post("/SNS/file_getFilesByType.action", "page=2&pageSize=20").contains("\"total\":" + server.sns.files.size()));
		assertTrue(post("/SNS/file_getFilesByType.action", "page=2&pageSize=20").contains("莲花尊前"));
	}

	@Test
	public void userTabsCountAndListTheUsersRecords() throws Exception {
		Activity user = open("USER_SIGN");
		// with no login the screen's test user stays its own, not the app's signed-in user
		assertNull(com.zenvitor.manager.DLJShareValueManager.getUser(user));
		// The three counters come from the test user's records on the server, and shown below are
		// titles drawn from those records.
		assertEquals("4", ((TextView) find(user, "store_num")).getText().toString());
		assertEquals("3", ((TextView) find(user, "sign_num")).getText().toString());
		assertEquals("1", ((TextView) find(user, "baby_num")).getText().toString());
		List<String> shown = texts(user);
		assertTrue(shown.contains("竹林七贤——南朝砖画特展"));
		assertTrue(shown.contains("青瓷之路——越窑与六朝青瓷"));
		// a photo and a relic among the favourites, a photo among the check-ins
		assertTrue(shown.containsAll(List.of("莲花尊前", "青瓷莲花尊", "砖画一角")));
		// Tapping a favourite relic opens a detail screen that shows its title.
		Activity detail = ShowFunlib.step(user, "青瓷莲花尊");
		assertTrue(texts(detail).contains("青瓷莲花尊"));
	}

	@Test
	public void commentIsPostedAndShownAndAnEmptyOneRefused() throws Exception {
		MuseumServer server = TestServer.get();
		Activity comments = open("COMMENTS");
		assertTrue(texts(comments).contains("莲瓣堆塑得真细。"));
		// Counted before the empty send, so the test can show that the empty send stored nothing.
		int before = server.sns.comments.size();
		ShowFunlib.step(comments, "sendBtn");
		// An empty send stops at a toast and leaves the server's comment count unchanged.
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.sns.comments.size());
		((EditText) find(comments, "etEditText")).setText("砖画的线条很流畅。");
		ShowFunlib.step(comments, "sendBtn");
		// The posted comment appears only after the server replies, hence waitFor.
		assertTrue(TestServer.waitFor(() -> texts(comments).contains("砖画的线条很流畅。")));
		assertEquals(before + 1, server.sns.comments.size());
	}

	@Test
	public void reservationIsKeptAndAMissingFieldShown() throws Exception {
		MuseumServer server = TestServer.get();
		int kept = server.posts.reservations.size();
		Activity order = open("ORDER");
		// Confirming with every field empty stops at the toast for the missing name, and nothing
		// is posted.
		ShowFunlib.step(order, "comfirm");
		assertEquals("请输入预约者姓名", ShadowToast.getTextOfLatestToast());
		((EditText) find(order, "name")).setText("王羲");
		((EditText) find(order, "num")).setText("3");
		((EditText) find(order, "phone")).setText("025-0000");
		ShowFunlib.step(order, "comfirm");
		// Success is reported by a toast after the server replies, so the check waits for it.
		assertTrue(TestServer.waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(kept + 1, server.posts.reservations.size());
		// Index kept is the first reservation this test added, and it carries the AppType that
		// marks a museum reservation.
		assertEquals("AddReservation_mus", server.posts.reservations.get(kept).get("AppType"));
	}

	@Test
	public void clearingTheCacheClosesItsDialog() throws Exception {
		Activity setting = open("SETTING");
		ShowFunlib.step(setting, "clear_cache_rela");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShowFunlib.settle();
		// Confirming the clear-cache dialog must dismiss it.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Kept so the next check can show that the upgrade check opens a different dialog, not
		// this one again.
		Dialog cleared = ShadowDialog.getLatestDialog();
		// the server offers a newer version: the upgrade check opens its dialog
		ShowFunlib.step(setting, "upgrade_check_relative");
		assertNotSame(cleared, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The about screen must list the contact number and the site address.
		List<String> about = texts(ShowFunlib.step(setting, "关于"));
		assertTrue(about.contains("025-8000-0000"));
		assertTrue(about.contains("http://museum.example/"));
	}

	@Test
	public void guideBindingIsKeptAndStartsTheDaemon() throws Exception {
		MuseumServer server = TestServer.get();
		Activity bind = open("view.BindAcitvity", "Button01", "Button02");
		// After the two button steps, the field reads 12.
		assertEquals("12", ((EditText) find(bind, "search_content")).getText().toString());
		// Confirming finishes the screen, stores the value on the server under "android" plus the
		// device id, and sets WDaemonService.isStart.
		ShowFunlib.step(bind, "comfir");
		assertTrue(bind.isFinishing());
		assertEquals("12", server.posts.bindings.get("android" + com.zenvitor.manager.DLJShareValueManager.getDeviceId(bind)));
		assertTrue(com.zenratra.funlib.service.WDaemonService.isStart);
	}

	@Test
	public void pushedRelicsOpenAndDelBindStopsTheDaemon() throws Exception {
		MuseumServer server = TestServer.get();
		// Button03 and comfir bind 3. The notice step then delivers a ww notice carrying ids 101
		// and 102, which opens WNavigationActivity listing the pushed relic.
		Activity relics = open("view.BindAcitvity", "Button03", "comfir", "notice=ww:101:102");
		assertEquals("3", server.posts.bindings.get("android" + com.zenvitor.manager.DLJShareValueManager.getDeviceId(relics)));
		assertTrue(relics instanceof com.zenratra.funlib.view.WNavigationActivity);
		assertTrue(texts(relics).contains("青瓷羊形烛台"));
		// A DelBind notice clears the daemon flag and the local binding.
		ShowFunlib.step(relics, "notice=DelBind");
		assertFalse(com.zenratra.funlib.service.WDaemonService.isStart);
		assertFalse(com.zenratra.funlib.manager.WShareValueManager.isBinding(relics));
	}

	@Test
	public void noticesGoToRegisteredDevicesAndOnlyRfid0Unbinds() throws Exception {
		MuseumServer server = TestServer.get();
		// A device that has not registered gets 404 for a notification.
		assertTrue(post("/AppleNS/PutNotification.aspx", "DeviceID=android7&cmd=ww&ids=101").contains("404"));
		// Registering with rfid=12 binds android7 to 12.
		assertTrue(post("/AppleNS/PostDeviceToken.aspx", "dtoken=android7&rfid=12").contains("200"));
		// the push service registers without rfid: the binding stays
		assertTrue(post("/AppleNS/PostDeviceToken.aspx", "dtoken=android7&ptype=x").contains("200"));
		assertEquals("12", server.posts.bindings.get("android7"));
		// notice queues a notification for the bound device and returns true.
		assertTrue(server.posts.notice("android7", "ww", "展品", "101", "102"));
		String poll = post("/AppleNS/GetNotification.aspx", "DeviceID=android7&LastID=0&MaxRcd=5");
		// The poll from LastID 0 returns the one queued record.
		assertTrue(poll.contains("青瓷羊形烛台") && poll.contains("SumRecord=\"1\""));
		// The DelBind notice removes the server-side binding at once, yet the next poll still
		// delivers it to the device.
		assertTrue(server.posts.notice("android7", "DelBind", ""));
		assertFalse(server.posts.bindings.containsKey("android7"));
		// Takes the LastID attribute from the first poll; for example, LastID="7" yields 7. The
		// next poll asks only for what came after it.
		String last = poll.replaceAll(".*LastID=\"(\\d+)\".*", "$1");
		assertTrue(post("/AppleNS/GetNotification.aspx", "DeviceID=android7&LastID=" + last).contains("DelBind"));
		// A notice for a device that is no longer bound is still accepted.
		assertTrue(server.posts.notice("android7", "ww", "", "101"));
		assertTrue(post("/AppleNS/PostDeviceToken.aspx", "dtoken=android7&rfid=12").contains("200"));
		// After binding again, registering with rfid=0 removes the binding, unlike the earlier
		// registration that carried no rfid.
		assertTrue(post("/AppleNS/PostDeviceToken.aspx", "dtoken=android7&rfid=0").contains("200"));
		assertFalse(server.posts.bindings.containsKey("android7"));
	}
}
