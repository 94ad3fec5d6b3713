/*
 * Robolectric tests of HomeActivity's home tab against the test server. setUp clears the static
 * token so the tab must fetch one. The first test gives the shadow player 60 s of media info for
 * the intro video, then checks that the video plays, the intro loads into the web view and the
 * intro button swaps the video for the intro. The second test recreates the activity and checks
 * that the fragment tagged "home" comes back and is visible.
 */
package com.zenratra.njmuseum.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.zenratra.njmuseum.HomeActivity;
import com.zenratra.njmuseum.NJApplication;
import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.get();
	}

	@Before
	public void setUp() {
		// The token is static, so it would otherwise carry over from an earlier test.
		NJApplication.token = null;
	}

	/**
	 * The home tab fetches a token when it has none, shows the venue's intro and plays the first
	 * video of the server's list; the intro button shows the intro and pauses the video.
	 */
	@Test
	public void homeTabShowsIntroAndPlaysVideo() throws Exception {
		DataSource video = DataSource.toDataSource(TestServer.get().address() + "/media/intro.mp4");
		// Gives the shadow player media info for this URL, 60 seconds long, so the video can be
		// prepared and played.
		ShadowMediaPlayer.addMediaInfo(video, new ShadowMediaPlayer.MediaInfo(60000, 0));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		View root = home.getSupportFragmentManager().findFragmentByTag("home").getView();
		PlayControlPanel panel = (PlayControlPanel) root.findViewById(R.id.playControlPanel);
		WebView web = (WebView) root.findViewById(R.id.video_web);

		// Both the video and the intro load asynchronously, so the test polls until both are
		// ready.
		assertTrue(TestServer.waitFor(() -> panel.isPlaying() && shadowOf(web).getLastLoadDataWithBaseURL() != null));
		assertEquals(video, shadowOf(panel.getMediaPlayer()).getDataSource());
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("六朝建康都城遗址"));
		assertTrue(root.findViewById(R.id.SurfaceView1).isShown());

		root.findViewById(R.id.introBtn).performClick();
		assertTrue(web.isShown());
		assertFalse(root.findViewById(R.id.SurfaceView1).isShown());
		// The intro button pauses the video as well as swapping the views.
		assertFalse(panel.isPlaying());
	}

	/** A recreated HomeActivity (as on rotation) shows the current tab again rather than removing it. */
	@Test
	public void recreatedActivityShowsHomeTabAgain() {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		// Destroys and rebuilds the activity with its saved state, as a rotation does.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment tab = controller.get().getSupportFragmentManager().findFragmentByTag("home");
		assertTrue(tab instanceof HomeFragment);
		assertTrue(tab.getView().isShown());
	}
}
