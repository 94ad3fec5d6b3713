/*
 * Drives HomeActivity under Robolectric to check skin switching: it reads the resource each themed
 * view's background was created from, opens the skin popup through the title bar's left button,
 * picks the third entry, then builds a second activity to confirm the choice outlives the first
 * instance.
 */
package com.zenratra.njmuseum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvitor.packages.widget.MyTitleBar;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkinTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Starts the shared server and sets the njmuseum.server property before any activity is
		// built.
		TestServer.get();
	}

	/**
	 * The title bar's left button lists the five skins; the third one colours the title bar, the
	 * bottom bar and the selected tab, and the next start shows it again.
	 */
	@Test
	public void chosenSkinIsShownAndKept() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertSkin(home, R.drawable.back_1, R.drawable.back_1_1, R.drawable.selected_1);

		((MyTitleBar) home.findViewById(R.id.heard)).getBackBtn().performClick();
		// Runs main-looper work posted by the click, including anything delayed up to half a
		// second, so the popup exists before it is fetched.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = (ListView) popup.getContentView().findViewById(R.id.popupwindow);
		assertEquals(5, list.getAdapter().getCount());
		// Position 2 is zero-based, so this is the third skin.
		TextView item = (TextView) list.getAdapter().getView(2, null, list);
		assertEquals("可爱正太", item.getText().toString());

		list.performItemClick(item, 2, 2);
		assertFalse(popup.isShowing());
		assertSkin(home, R.drawable.back_3, R.drawable.back_3_3, R.drawable.selected_3);

		// A fresh instance has none of the first one's views, so matching backgrounds here show
		// the choice was stored.
		HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertSkin(again, R.drawable.back_3, R.drawable.back_3_3, R.drawable.selected_3);
	}

	/**
	 * Compares the resource id each background drawable was created from, in the order title bar,
	 * bottom bar, home tab.
	 */
	private static void assertSkin(HomeActivity home, int title, int lowBar, int selected) {
		assertEquals(title, shadowOf(home.findViewById(R.id.heard).getBackground()).getCreatedFromResId());
		assertEquals(lowBar, shadowOf(home.findViewById(R.id.foot).getBackground()).getCreatedFromResId());
		assertEquals(selected, shadowOf(home.findViewById(R.id.home).getBackground()).getCreatedFromResId());
	}
}
