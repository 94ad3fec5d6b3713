/*
 * Robolectric tests of HomeActivity's exhibition tab, its floor maps and their hotspots. setUp
 * opens HomeActivity and waits for the home tab's own token. It then clears the token and records
 * the request count before opening the exhibition tab, so the tab must fetch a token of its own
 * and its requests can be told apart. Each test waits for a floor map to load, then taps map
 * pixels that tap converts to view coordinates. drag moves the map, and its offsets build up in dx
 * and dy, which later taps add in.
 */
package com.zenratra.njmuseum.exhibition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenratra.njmuseum.HomeActivity;
import com.zenratra.njmuseum.NJApplication;
import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.TestServer;
import com.zenratra.njmuseum.server.MuseumServer;
import com.zenvitor.widget.ImgViewTouchMap;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NJExhibitionFragmentTest {

	/**
	 * The running test server, whose requests list records the path of each request.
	 */
	private MuseumServer server;
	private HomeActivity home;
	private ImgViewTouchMap map;
	/**
	 * The number of requests made before the exhibition tab opened, so that a subList from here on
	 * holds only the tab's own requests.
	 */
	private int requests;

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.get();
	}

	@Before
	public void setUp() throws Exception {
		server = TestServer.get();
		NJApplication.token = null;
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// the home tab fetches a token of its own first
		TestServer.waitFor(() -> NJApplication.token != null);
		// Cleared again after the home tab's fetch, so the exhibition tab must request a token
		// itself.
		NJApplication.token = null;
		requests = server.requests.size();
		home.findViewById(R.id.exhibition).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		map = (ImgViewTouchMap) home.findViewById(R.id.imgViewTouchMap1);
	}

	/** Without a token the tab fetches one, then the floors; a tap inside a hotspot opens its guide. */
	@Test
	public void hotspotTapOpensItsGuide() {
		assertTrue(TestServer.waitFor(() -> map.getDrawable() != null));
		List<String> made = server.requests.subList(requests, server.requests.size());
		int token = made.indexOf("/venue/getToken/alias/njlcbwg");
		// The token request must come before the hotspot-map request that carries the token it
		// returned.
		assertTrue(token >= 0 && made.indexOf("/HotspotMap/index?token=" + NJApplication.token) > token);
		ViewGroup tabs = (ViewGroup) home.findViewById(R.id.tab);
		assertEquals("一层", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("二层", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertTrue(home.findViewById(R.id.floor_list).isShown());

		// Pixel (1200, 900) of the 1600 x 1200 first-floor map is outside every hotspot, while
		// (150, 150) lies inside one that opens guide 1.
		tap(1600, 1200, 1200, 900);
		assertNull(shadowOf(home).getNextStartedActivity());
		tap(1600, 1200, 150, 150);
		Intent guide = shadowOf(home).getNextStartedActivity();
		assertEquals(NJExhibitionAudio.class.getName(), guide.getComponent().getClassName());
		assertEquals("1", guide.getStringExtra("guideId"));
		assertEquals("一层", guide.getStringExtra("title"));
	}

	/** The second floor's tab shows its map, whose hotspots are found after the map is dragged. */
	@Test
	public void floorTabShowsItsMap() {
		assertTrue(TestServer.waitFor(() -> map.getDrawable() != null));
		ViewGroup tabs = (ViewGroup) home.findViewById(R.id.tab);
		tabs.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// The second floor's map is 1200 x 1600. Waiting for that width makes sure the new map has
		// replaced the first one, rather than the first still being shown.
		assertTrue(TestServer.waitFor(() -> map.getDrawable() != null && map.getDrawable().getIntrinsicWidth() == 1200));
		assertEquals(1600, map.getDrawable().getIntrinsicHeight());

		// After the drag, taps are shifted by the same offset, so they still hit the same image
		// pixels.
		drag(-40, -60);
		tap(1200, 1600, 150, 150);
		assertNull(shadowOf(home).getNextStartedActivity());
		tap(1200, 1600, 800, 1000);
		Intent guide = shadowOf(home).getNextStartedActivity();
		assertEquals("2", guide.getStringExtra("guideId"));
		assertEquals("二层", guide.getStringExtra("title"));
	}

	/**
	 * Total horizontal drag so far, added to every tap; it is never reset within a test.
	 */
	private float dx;
	/**
	 * Total vertical drag so far, added to every tap.
	 */
	private float dy;

	/** Taps the map where the pixel (x, y) of the w x h map image shows, fitted in the view and dragged. */
	private void tap(int w, int h, float x, float y) {
		// The scale that fits the whole image inside the view, with bars on the longer side. For
		// example, an 800 x 800 view and a 1600 x 1200 image give s = min(0.5, 0.667) = 0.5 and an
		// 800 x 600 image with 100-pixel bars, so pixel (150, 150) lands at (75, 175).
		float s = Math.min(map.getWidth() / (float) w, map.getHeight() / (float) h);
		float sx = (map.getWidth() - w * s) / 2 + x * s + dx;
		float sy = (map.getHeight() - h * s) / 2 + y * s + dy;
		touch(MotionEvent.ACTION_DOWN, sx, sy);
		touch(MotionEvent.ACTION_UP, sx, sy);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void drag(float x, float y) {
		float cx = map.getWidth() / 2f;
		float cy = map.getHeight() / 2f;
		touch(MotionEvent.ACTION_DOWN, cx, cy);
		// The move is split into two steps, half then the full distance, before the finger lifts.
		touch(MotionEvent.ACTION_MOVE, cx + x / 2, cy + y / 2);
		touch(MotionEvent.ACTION_MOVE, cx + x, cy + y);
		touch(MotionEvent.ACTION_UP, cx + x, cy + y);
		dx += x;
		dy += y;
	}

	private void touch(int action, float x, float y) {
		// The down time and event time are both the current uptime.
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}
}
