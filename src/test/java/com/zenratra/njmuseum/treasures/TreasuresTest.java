/*
 * Drives the treasures tab of HomeActivity and TreasuresDetailActivity under Robolectric against
 * one shared MuseumServer, covering the token fetch, paging of exhibits in a grid pager, the
 * detail view, sharing through the Umeng social service and the big-image screen. Before each
 * test, setUp clears the static NJApplication.token and the recorded share posts. Each test then
 * checks the server's request log, view state and the intents that were started. Work that loads
 * asynchronously is awaited with TestServer.waitFor, and idle advances the main looper so that
 * posted tasks run before the asserts.
 */
package com.zenratra.njmuseum.treasures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.njmuseum.HomeActivity;
import com.zenratra.njmuseum.NJApplication;
import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.TestServer;
import com.zenratra.njmuseum.server.MuseumServer;
import com.zenvitor.widget.CircleFlowIndicator;
import com.zenvitor.widget.IndicatorViewPager;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TreasuresTest {

	private MuseumServer server;
	/**
	 * Share actions are recorded in the service's posts list in order, so a test reads its first
	 * share at index 0 and its second at index 1.
	 */
	private UMSocialService share;

	@BeforeClass
	public static void startServer() throws Exception {
		// Starts the shared server once before any activity is built; setUp only takes the same
		// instance again.
		TestServer.get();
	}

	@Before
	public void setUp() throws Exception {
		server = TestServer.get();
		// A null token makes the tab fetch a fresh one; the stale-token test relies on this reset
		// for the tests that follow.
		NJApplication.token = null;
		share = UMServiceFactory.getUMSocialService("share", RequestType.SOCIAL);
		// Clearing the posts keeps the indexes and the isEmpty check limited to the shares made in
		// the current test.
		share.posts.clear();
	}

	private static void idle() {
		// Runs every main-looper task that falls due within 500 ms, delayed posts included, so
		// work queued by clicks and responses has taken effect.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/**
	 * The exhibit list is still loading when this returns, so callers wait for the pager's adapter
	 * themselves.
	 */
	private HomeActivity openTreasuresTab() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.treasures).performClick();
		idle();
		return home;
	}

	/**
	 * The detail screen takes the exhibit id as a String extra named "id".
	 */
	private TreasuresDetailActivity openDetail(String id) {
		Intent intent = new Intent().putExtra("id", id);
		return Robolectric.buildActivity(TreasuresDetailActivity.class, intent).setup().get();
	}

	/** Without a token the tab fetches one, shows the ten exhibits as pages of nine and a tap opens the tapped one. */
	@Test
	public void gridShowsExhibitsInPagesAndTapOpensTapped() {
		HomeActivity home = openTreasuresTab();
		IndicatorViewPager pager = (IndicatorViewPager) home.findViewById(R.id.ScrollLayout);
		// The adapter is set only once a usable list has arrived, so a non-null adapter marks the
		// end of the load.
		assertTrue(TestServer.waitFor(() -> pager.getAdapter() != null));
		assertTrue(server.requests.contains("/venue/getToken/alias/njlcbwg"));
		// The list request carries the token just fetched, read back from NJApplication.token.
		assertTrue(server.requests.contains("/Exhibit/exhibits/token/" + NJApplication.token));
		// Ten exhibits at nine per page give ceil(10 / 9) = 2 pages, and the indicator must show
		// the same count.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, ((CircleFlowIndicator) home.findViewById(R.id.scrollPoints)).getCount());
		assertEquals(View.GONE, home.findViewById(R.id.loading).getVisibility());

		// Jumping to the second page without animation makes the pager lay out that page's grid
		// before the loop looks at its children.
		pager.setCurrentItem(1, false);
		idle();
		GridView last = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			GridView grid = (GridView) pager.getChildAt(i);
			// The second page holds 10 − 9 = 1 exhibit. Every other grid present must be a full
			// page of nine.
			if (grid.getAdapter().getCount() == 1) {
				last = grid;
			} else {
				assertEquals(9, grid.getAdapter().getCount());
			}
		}
		assertEquals("玉蝉", last.getAdapter().getItem(0));
		View cell = last.getChildAt(0);
		ImageView cover = (ImageView) cell.findViewById(R.id.img);
		// Waiting for the cover image makes sure the cell is fully bound before it is clicked.
		assertTrue(TestServer.waitFor(() -> cover.getDrawable() != null));
		last.performItemClick(cell, 0, 0);
		idle();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(TreasuresDetailActivity.class.getName(), next.getComponent().getClassName());
		// Position 0 on the second page is the tenth exhibit, and its id travels as the "id"
		// extra.
		assertEquals("10", next.getStringExtra("id"));
	}

	/** The detail reads its exhibit and shows cover, name and the HTML detail. */
	@Test
	public void detailShowsItsFields() {
		TreasuresDetailActivity detail = openDetail("3");
		TextView title = (TextView) detail.findViewById(R.id.titleView);
		assertTrue(TestServer.waitFor(() -> "金带扣".contentEquals(title.getText())));
		assertTrue(server.requests.contains("/Exhibit/info/id/3"));
		// The WebView's last loaded HTML is searched for the paragraph rather than compared whole,
		// so any wrapping markup around it does not matter.
		String html = shadowOf((WebView) detail.findViewById(R.id.intro)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("<p>金带扣，六朝时期文物。</p>"));
		ImageView cover = (ImageView) detail.findViewById(R.id.detail_img);
		assertTrue(TestServer.waitFor(() -> cover.getDrawable() != null));
	}

	/** Sina and WeChat each hand the service the treasure's title, link and cover; the result is shown. */
	@Test
	public void shareReachesServiceWithTitleLinkAndImage() {
		TreasuresDetailActivity detail = openDetail("2");
		assertTrue(TestServer.waitFor(() -> "青瓷羊".contentEquals(((TextView) detail.findViewById(R.id.titleView)).getText())));
		// Built from the server's own address, so the expected link and cover follow whatever port
		// the server runs on.
		String link = server.address() + "/Exhibit/show/id/2";
		String cover = server.address() + "/media/exhibit2.png";

		detail.findViewById(R.id.sina).performClick();
		idle();
		UMSocialService.Post sina = share.posts.get(0);
		assertEquals(SHARE_MEDIA.SINA, sina.platform);
		assertEquals("南京六朝博物馆 馆藏珍品 青瓷羊", sina.content.title);
		// Sina gets the link at the end of its text, while the WeChat share below carries it in
		// targetUrl instead.
		assertEquals("六朝青瓷羊 " + link, sina.content.content);
		assertEquals(cover, ((UMImage) sina.content.media).url);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		detail.findViewById(R.id.weixin).performClick();
		idle();
		UMSocialService.Post wx = share.posts.get(1);
		// The WeChat button posts to WEIXIN_CIRCLE, the moments feed, not to a single chat.
		assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, wx.platform);
		assertEquals("南京六朝博物馆 馆藏珍品 青瓷羊", wx.content.title);
		assertEquals(link, wx.content.targetUrl);
		assertEquals(cover, ((UMImage) wx.content.media).url);
	}

	/** A tap on the cover opens the big image with the cover's URL, and a tap on that closes it. */
	@Test
	public void bigImageOpensWithCoverUrlAndClosesOnTap() {
		TreasuresDetailActivity detail = openDetail("1");
		assertTrue(TestServer.waitFor(() -> "青瓷莲花尊".contentEquals(((TextView) detail.findViewById(R.id.titleView)).getText())));
		// Robolectric only records the started intent, so the big-image activity is built by hand
		// from that captured intent.
		detail.findViewById(R.id.detail_img).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(NJShowBigImage.class.getName(), next.getComponent().getClassName());
		assertEquals(server.address() + "/media/exhibit1.png", next.getStringExtra("imgUrl"));

		NJShowBigImage big = Robolectric.buildActivity(NJShowBigImage.class, next).setup().get();
		ImageView image = (ImageView) big.findViewById(R.id.advertising_image);
		// The image is ready only when it is drawn and the progress bar has gone.
		assertTrue(TestServer.waitFor(() -> image.getDrawable() != null
				&& big.findViewById(R.id.progressBar1).getVisibility() == View.GONE));
		image.performClick();
		assertTrue(big.isFinishing());
	}

	/** A stale token or an empty list leaves the tab loading, with no pages. */
	@Test
	public void gridStaysLoadingWithoutUsableList() throws Exception {
		// With a stale token the list request yields nothing usable, so the pager keeps no adapter
		// and the loading view stays visible.
		NJApplication.token = "stale";
		HomeActivity home = openTreasuresTab();
		assertTrue(TestServer.waitFor(() -> server.requests.contains("/Exhibit/exhibits/token/stale")));
		// Lets the handling of the response run before the tab's state is checked.
		idle();
		assertNull(((IndicatorViewPager) home.findViewById(R.id.ScrollLayout)).getAdapter());
		assertEquals(View.VISIBLE, home.findViewById(R.id.loading).getVisibility());

		File exhibits = TestServer.file("data/exhibits.json");
		byte[] kept = Files.readAllBytes(exhibits.toPath());
		// The exhibit list is replaced by an empty JSON array for this case only; the finally
		// block writes the original bytes back so later tests still see ten exhibits.
		Files.write(exhibits.toPath(), "[]".getBytes());
		try {
			// Cleared so that a fresh, valid token is fetched and only the emptiness of the list
			// keeps the tab loading.
			NJApplication.token = null;
			home = openTreasuresTab();
			// The lambda reads NJApplication.token on every poll, so it matches once the new token
			// has been stored.
			assertTrue(TestServer.waitFor(() -> server.requests.contains("/Exhibit/exhibits/token/" + NJApplication.token)));
			idle();
			assertNull(((IndicatorViewPager) home.findViewById(R.id.ScrollLayout)).getAdapter());
			assertEquals(View.VISIBLE, home.findViewById(R.id.loading).getVisibility());
		} finally {
			Files.write(exhibits.toPath(), kept);
		}
	}

	/** An unknown exhibit shows nothing, sharing and the cover do nothing, and back still closes it. */
	@Test
	public void unknownExhibitSharesAndOpensNothing() {
		// The server knows no exhibit with id 99.
		TreasuresDetailActivity detail = openDetail("99");
		assertTrue(TestServer.waitFor(() -> server.requests.contains("/Exhibit/info/id/99")));
		idle();
		// The title stays empty because no exhibit data was applied.
		assertEquals("", ((TextView) detail.findViewById(R.id.titleView)).getText().toString());
		detail.findViewById(R.id.sina).performClick();
		detail.findViewById(R.id.weixin).performClick();
		idle();
		assertTrue(share.posts.isEmpty());
		detail.findViewById(R.id.detail_img).performClick();
		// With no cover URL the tap starts no big-image activity, and the screen stays open.
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertFalse(detail.isFinishing());
		// The back button finishes the screen even though no data arrived.
		detail.findViewById(R.id.left_btn).performClick();
		idle();
		assertTrue(detail.isFinishing());
	}
}
