/*
 * Robolectric tests of the More tab and the screens it opens: fixed pages, three paged lists with
 * their details, pull-to-refresh, retrying a failed page after the server stops, and the Wi-Fi
 * list. splash runs MainActivity to obtain a token. tapMore opens the More tab and returns the
 * intent a row starts. items rewrites a server data file with generated entries, and restoreData
 * copies the stub files back after each test so rewritten lists don't reach the next test. The
 * Wi-Fi tests use the shadow WifiManager's configured networks and scan results instead of the
 * server.
 */
package com.zenratra.njmuseum.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenratra.njmuseum.HomeActivity;
import com.zenratra.njmuseum.MainActivity;
import com.zenratra.njmuseum.NJApplication;
import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.TestServer;
import com.zenratra.njmuseum.more.activity.NJActivityDetailActivity;
import com.zenratra.njmuseum.more.activity.NJActivityListActivity;
import com.zenratra.njmuseum.more.exhibit.NJExhibitListActivity;
import com.zenratra.njmuseum.more.exhibit.NJExhibitionDetailActivity;
import com.zenratra.njmuseum.more.news.NJNewsDetailActivity;
import com.zenratra.njmuseum.more.news.NJNewsListActivity;
import com.zenratra.njmuseum.server.MuseumServer;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.packages.widget.MyTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	/**
	 * The running test server; its requests list is read to check the paths the app asked for.
	 */
	private MuseumServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.get();
	}

	@Before
	public void setUp() throws Exception {
		server = TestServer.get();
		NJApplication.token = null;
	}

	@After
	public void restoreData() throws Exception {
		// A test may have stopped the server; getting it first brings it back before its data
		// files are restored.
		TestServer.get();
		for (String name : new String[] { "exhibitions", "events", "news" }) {
			// The pristine copies are read from stubs/server/data, relative to the working
			// directory.
			Files.copy(new File("stubs/server/data/" + name + ".json").toPath(),
					TestServer.file("data/" + name + ".json").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	private static void idle() {
		// Advances the simulated clock by 500 ms so that delayed UI work runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Starts the server if stopped and runs the splash, which fetches the token the lists send. */
	private static void splash() throws Exception {
		TestServer.get();
		NJApplication.token = null;
		Robolectric.buildActivity(MainActivity.class).setup();
		// The token arrives after the server replies, so it is polled for.
		assertTrue(TestServer.waitFor(() -> NJApplication.token != null));
	}

	/** Opens the More tab and taps the row with this title; returns the intent it starts. */
	private static Intent tapMore(String title) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.more).performClick();
		idle();
		ListView list = (ListView) home.findViewById(R.id.more_list);
		// Every row is checked, and each row whose item equals the title is clicked.
		for (int i = 0; i < list.getCount(); i++) {
			if (title.equals(list.getItemAtPosition(i))) {
				shadowOf(list).performItemClick(i);
			}
		}
		idle();
		// Null when no row matched or the click started nothing.
		return shadowOf(home).getNextStartedActivity();
	}

	private boolean coverLoaded(String name) {
		// Cache keys begin with the image URL but can carry a suffix after it, hence the
		// startsWith match.
		for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
			if (key.startsWith(server.address() + "/media/" + name)) {
				return true;
			}
		}
		return false;
	}

	/** 馆长致辞, 交通 and 关于 each show their page; the first fetches a token, the others reuse it. */
	@Test
	public void pagesShowTheirAlias() {
		String[][] pages = { { "馆长致辞", "curator_said" }, { "交通", "traffic_route" }, { "关于", "about_us" } };
		// The count before the loop. Only one more token request may follow for all three pages,
		// because the first page fetches a token and the other two reuse it.
		long tokens = tokenRequests();
		for (String[] page : pages) {
			Intent intent = tapMore(page[0]);
			assertEquals(NJShowPageActivity.class.getName(), intent.getComponent().getClassName());
			NJShowPageActivity activity = Robolectric.buildActivity(NJShowPageActivity.class, intent).setup().get();
			WebView intro = (WebView) activity.findViewById(R.id.intro);
			assertTrue(TestServer.waitFor(() -> shadowOf(intro).getLastLoadDataWithBaseURL() != null));
			// Each page's body must start its paragraph with the row's title followed by a
			// full-width colon.
			assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("<p>" + page[0] + "："));
			assertEquals(page[0], ((MyTitleBar) activity.findViewById(R.id.myTitleBar1)).getTitle().toString());
			// The page is fetched by its alias, with the token appended as a path segment.
			assertTrue(server.requests.contains("/SinglePage/show/alias/" + page[1] + "/token/" + NJApplication.token));
			assertTrue(TestServer.waitFor(() -> coverLoaded("more_cover.png")));
		}
		assertEquals(tokens + 1, tokenRequests());
	}

	private long tokenRequests() {
		// Counts every token request the server has seen, whatever the alias.
		return server.requests.stream().filter(r -> r.startsWith("/venue/getToken/")).count();
	}

	private static int rows(ListView list) {
		// The list carries header views, so the wrapped adapter's count is the number of data rows
		// alone.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** Writes n items into data/name.json, times at noon UTC on 2015-01-01. */
	private static void items(String name, int n) throws Exception {
		// Builds the JSON array by hand; n = 2 gives
		// [{"id":"1","title":"events1",...},{"id":"2",...}], and n = 0 gives [].
		StringBuilder json = new StringBuilder("[");
		for (int i = 1; i <= n; i++) {
			json.append(i > 1 ? "," : "").append(String.format("{\"id\":\"%d\",\"title\":\"%s%d\","
					+ "\"cover_thumb\":\"{media}/more_thumb.png\",\"cover\":\"{media}/more_cover.png\","
					+ "\"create_time\":\"1420113600\",\"btime\":\"1420113600\",\"etime\":\"1427803200\","
					+ "\"digest\":\"d%d\",\"address\":\"a%d\",\"detail\":\"<p>detail %d</p>\"}", i, name, i, i, i, i));
		}
		Files.write(TestServer.file("data/" + name + ".json").toPath(), json.append("]").toString().getBytes("UTF-8"));
	}

	/** Flings the list to its end, where the next page loads. */
	private static void toBottom(ListView list) {
		// A fling fast enough to reach the end; three simulated seconds let the scroll settle and
		// the next-page load begin.
		list.fling(100000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** Taps the row at position, which must be on screen; returns the intent it starts. */
	private static Intent tapRow(Activity activity, ListView list, int position) {
		// getChildAt counts from the first visible child, so the visible offset is subtracted.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				list.getItemIdAtPosition(position));
		idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** 临展, 活动 and 新闻 list 20 of 25 items, the last 5 at the bottom; a tap opens that item. */
	@SuppressWarnings("unchecked")
	@Test
	public void listsPageAndOpenDetails() throws Exception {
		// Each row holds the More title, the data file name, the list and detail classes, the
		// detail screen's expected time text, and the expected text in the row's address view: the
		// address for exhibitions, the digest for the other two.
		Object[][] lists = {
				{ "临展", "exhibitions", NJExhibitListActivity.class, NJExhibitionDetailActivity.class,
						"2015年01月01日 ~ 2015年03月31日", "a25" },
				{ "活动", "events", NJActivityListActivity.class, NJActivityDetailActivity.class, "2015年01月01日", "d25" },
				{ "新闻", "news", NJNewsListActivity.class, NJNewsDetailActivity.class, "2015年01月01日", "d25" } };
		// One token serves all three lists.
		splash();
		for (Object[] l : lists) {
			items((String) l[1], 25);
			Intent intent = tapMore((String) l[0]);
			assertEquals(((Class<?>) l[2]).getName(), intent.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity((Class<? extends Activity>) l[2], intent).setup().get();
			assertEquals(l[0], ((MyTitleBar) activity.findViewById(R.id.myTitleBar1)).getTitle().toString());
			ListView list = (ListView) activity.findViewById(R.id.listView1);
			// The first page shows 20 of the 25 items.
			assertTrue(TestServer.waitFor(() -> rows(list) == 20));
			toBottom(list);
			assertTrue(TestServer.waitFor(() -> rows(list) == 25));
			// After the second page loads, the 25th item, at index 24, must be on screen.
			View row = list.getChildAt(24 - list.getFirstVisiblePosition());
			assertEquals(l[1] + "25", ((TextView) row.findViewById(R.id.title)).getText().toString());
			// A list row shows only the start date, even for an exhibition that has a range.
			assertEquals("2015年01月01日", ((TextView) row.findViewById(R.id.time)).getText().toString());
			assertEquals(l[5], ((TextView) row.findViewById(R.id.address)).getText().toString());

			Intent detail = tapRow(activity, list, 24);
			assertEquals(((Class<?>) l[3]).getName(), detail.getComponent().getClassName());
			assertEquals("25", detail.getStringExtra("id"));
			Activity info = Robolectric.buildActivity((Class<? extends Activity>) l[3], detail).setup().get();
			WebView intro = (WebView) info.findViewById(R.id.intro);
			assertTrue(TestServer.waitFor(() -> shadowOf(intro).getLastLoadDataWithBaseURL() != null));
			assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("<p>detail 25</p>"));
			assertEquals(l[1] + "25", ((TextView) info.findViewById(R.id.titleView)).getText().toString());
			// Exhibitions show their date range; events and news show a single date.
			assertEquals(l[4], ((TextView) info.findViewById(R.id.time)).getText().toString());
			assertEquals(l[0], ((MyTitleBar) info.findViewById(R.id.myTitleBar1)).getTitle().toString());
		}
		assertTrue(TestServer.waitFor(() -> coverLoaded("more_cover.png") && coverLoaded("more_thumb.png")));
	}

	/** Pulls the header down far enough to refresh. */
	private static void pull(View view) {
		// The finger moves from y 10 to y 300, a 290-pixel pull, and is held at 300 before it
		// lifts.
		float[] ys = { 10, 20, 300, 300 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			// Events are spaced 100 ms apart, starting from a down time of 0, at x = 50.
			view.dispatchTouchEvent(MotionEvent.obtain(0, i * 100, actions[i], 50, ys[i], 0));
		}
	}

	/** An empty list keeps its warning; a pull reloads page 1 and replaces the rows. */
	@Test
	public void pullReplacesRowsWithFirstPage() throws Exception {
		// An empty list, so the first refresh shows the warning.
		items("events", 0);
		splash();
		Activity activity = Robolectric.buildActivity(NJActivityListActivity.class, tapMore("活动")).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		View warning = activity.findViewById(R.id.warnning);
		// the reply completes the first refresh, which stamps its date
		assertTrue(TestServer.waitFor(() -> DLJShareValueManager.getLastRefreshDate("NJActivityListFragment", activity) != null));
		assertEquals(0, rows(list));
		assertEquals(View.VISIBLE, warning.getVisibility());
		// The second pull asks for fewer rows than the first. Getting 2 rather than 5 shows that a
		// refresh replaces the rows instead of appending to them.
		for (int n : new int[] { 3, 2 }) {
			items("events", n);
			pull(activity.findViewById(R.id.pullToRefreshView1));
			assertTrue(TestServer.waitFor(() -> rows(list) == n));
			assertEquals(View.GONE, warning.getVisibility());
		}
	}

	/** A next page that fails to load is asked for again at the next bottom. */
	@Test
	public void failedNextPageLoadsAgain() throws Exception {
		items("news", 25);
		splash();
		Activity activity = Robolectric.buildActivity(NJNewsListActivity.class, tapMore("新闻")).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		assertTrue(TestServer.waitFor(() -> rows(list) == 20));
		// With the server stopped, the request for the next page fails.
		TestServer.stop();
		toBottom(list);
		assertTrue(TestServer.waitFor(() -> "网络连接异常，请检查网络".equals(ShadowToast.getTextOfLatestToast())));
		// The failure keeps the rows that were already loaded.
		assertEquals(20, rows(list));
		// the restarted server knows only the tokens it issues itself
		splash();
		// Scrolls back up so that the next fling reaches the bottom again and asks for the page
		// anew.
		list.fling(-3000);
		toBottom(list);
		assertTrue(TestServer.waitFor(() -> rows(list) == 25));
	}

	private static WifiManager wifi() {
		return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
	}

	/** Configures networks C, A and B in that order; scans find A twice, B and C. */
	private static NJWifiListAcitivity wifiScreen() {
		// Networks are configured in the order C, A, B, yet the screen must list them as A, B, C.
		for (String ssid : new String[] { "C", "A", "B" }) {
			WifiConfiguration config = new WifiConfiguration();
			config.SSID = "\"" + ssid + "\"";
			wifi().addNetwork(config);
		}
		// A is seen twice with different BSSIDs; the screen must show it as a single row, three
		// rows in all.
		shadowOf(wifi()).setScanResults(Arrays.asList(scan("A", "a1"), scan("A", "a2"), scan("B", "b1"), scan("C", "c1")));
		NJWifiListAcitivity activity = Robolectric.buildActivity(NJWifiListAcitivity.class).setup().get();
		// The broadcast makes the screen read the scan results.
		activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		idle();
		return activity;
	}

	private static ScanResult scan(String ssid, String bssid) {
		// WPA2 capabilities, a -50 dBm signal level and a 2412 MHz frequency.
		return ShadowScanResult.newInstance(ssid, bssid, "[WPA2-PSK-CCMP][ESS]", -50, 2412);
	}

	/**
	 * The network id that addNetwork assigned to this SSID, or -1 when no configured network
	 * matches.
	 */
	private static int configured(String ssid) {
		for (WifiConfiguration config : wifi().getConfiguredNetworks()) {
			if (config.SSID.equals("\"" + ssid + "\"")) {
				return config.networkId;
			}
		}
		return -1;
	}

	/** The Wi-Fi screen lists each network in reach once and connects to the tapped one. */
	@Test
	public void wifiListConnectsTappedNetwork() {
		NJWifiListAcitivity activity = wifiScreen();
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		assertEquals(3, list.getCount());
		for (int i = 0; i < 3; i++) {
			// Row i must show the i-th letter of "ABC".
			assertEquals("ABC".substring(i, i + 1), ((TextView) list.getChildAt(i).findViewById(R.id.ssid)).getText().toString());
		}
		// Row 1 is network B.
		tapRow(activity, list, 1);
		// The recorded pair's first element is the id of the network that was enabled.
		assertEquals(configured("B"), (int) shadowOf(wifi()).getLastEnabledNetwork().first);
	}

	/** A tap on the network already connected connects nothing. */
	@Test
	public void wifiTapOnConnectedNetworkDoesNothing() {
		WifiInfo info = ShadowWifiInfo.newInstance();
		// Reports the device as connected to b1, one of B's access points, so tapping row 1
		// targets the current network.
		shadowOf(info).setBSSID("b1");
		shadowOf(wifi()).setConnectionInfo(info);
		NJWifiListAcitivity activity = wifiScreen();
		tapRow(activity, (ListView) activity.findViewById(R.id.listView1), 1);
		assertNull(shadowOf(wifi()).getLastEnabledNetwork());
	}

	/** Closing the Wi-Fi screen lets go of its receiver. */
	@Test
	public void wifiListUnregistersItsReceiverWhenClosed() {
		Intent scan = new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		ActivityController<NJWifiListAcitivity> screen = Robolectric.buildActivity(NJWifiListAcitivity.class).setup();
		// The open screen has exactly one receiver registered for scan results.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(scan).size());
		screen.destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(scan).isEmpty());
	}
}
