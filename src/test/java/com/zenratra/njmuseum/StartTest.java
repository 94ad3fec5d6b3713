/*
 * Checks the splash screen under Robolectric against the shared test server: with the server up it
 * must request a token, keep it in NJApplication and start HomeActivity, which is then built from
 * that intent to check its tabs and home fragment; with the server stopped it must show a failure
 * toast and still finish.
 */
package com.zenratra.njmuseum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenratra.njmuseum.home.HomeFragment;
import com.zenratra.njmuseum.server.MuseumServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private MuseumServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.get();
	}

	@Before
	public void setUp() throws Exception {
		server = TestServer.get();
		// The token is static, so a value from an earlier test would otherwise satisfy the checks.
		NJApplication.token = null;
	}

	@After
	public void tearDown() throws Exception {
		TestServer.get();
	}

	/** The splash fetches a token, keeps it and opens HomeActivity, which shows the home tab. */
	@Test
	public void splashStoresTokenAndOpensHome() {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The splash finishes its work asynchronously; this runs the main looper for up to ten
		// seconds until it starts an activity or finishes.
		assertTrue(TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null
				|| splash.isFinishing()));
		assertTrue(server.requests.contains("/venue/getToken/alias/njlcbwg"));
		assertNotNull(NJApplication.token);
		assertEquals("1", NJApplication.id);
		Intent next = shadowOf(splash).peekNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Robolectric records the started intent without launching it, so the test builds the
		// activity from it.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		assertNotNull(home.findViewById(R.id.heard));
		for (int tab : new int[] { R.id.home, R.id.exhibition, R.id.treasures, R.id.more }) {
			assertTrue(home.findViewById(tab).isShown());
		}
		assertTrue(home.getSupportFragmentManager().findFragmentByTag("home") instanceof HomeFragment);
	}

	/** When the server can't be reached the splash says so and still opens HomeActivity. */
	@Test
	public void splashOpensHomeWhenServerRefuses() {
		// With nothing listening, the token request fails; tearDown starts the server again on the
		// same port.
		TestServer.stop();
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
		assertNull(NJApplication.token);
		assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
	}
}
