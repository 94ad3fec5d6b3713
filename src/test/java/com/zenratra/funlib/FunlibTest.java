/*
 * Robolectric tests walk funlib's exhibition, news, topic, calendar and detail screens from its
 * home grid, checking list paging, how a refresh keeps an unchanged list, detail pagers, and the
 * screens that open from an exhibition. Screens are reached with Screens.open or ShowFunlib.step.
 * The list fragments are driven through reflection when a test needs a scroll or refresh event
 * without real gestures.
 */
package com.zenratra.funlib;

import static com.zenratra.funlib.Screens.find;
import static com.zenratra.funlib.Screens.open;
import static com.zenratra.funlib.Screens.rows;
import static com.zenratra.funlib.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.zenratra.njmuseum.ShowApp;
import com.zenratra.njmuseum.ShowFunlib;
import com.zenratra.njmuseum.TestServer;
import com.zenvitor.util.AbsListViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** funlib's screens from the library's own start (its HomeActivity), against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunlibTest {

	@Test
	public void homeButtonOpensListAndBottomLoadsNextPage() throws Exception {
		Activity home = ShowFunlib.home();
		// The home grid has 11 buttons.
		assertEquals(11, find(home.getWindow().getDecorView(), GridView.class).getCount());
		Activity list = ShowFunlib.step(home, "临展");
		assertTrue(list instanceof FunActivity);
		ListView listView = find(list.getWindow().getDecorView(), ListView.class);
		// The first page holds 20 rows of the exhibitions the server lists.
		assertEquals(20, rows(listView));
		assertTrue(texts(list).contains("竹林七贤——南朝砖画特展"));

		// the list reaches its bottom: page 2 is appended to page 1
		Fragment fragment = ((FragmentActivity) list).getSupportFragmentManager().findFragmentById(R.id.content_LinearLayout);
		// absListViewUtil is the fragment's scroll helper, read by reflection so the test can fire
		// its idle event directly.
		AbsListViewUtil util = ReflectionHelpers.getField(fragment, "absListViewUtil");
		// Selecting the last row and laying out puts the list at its bottom, which is what the
		// idle scroll state checks before loading the next page.
		listView.setSelection(listView.getCount() - 1);
		ShowApp.layout(list.getWindow().getDecorView());
		util.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		ShowFunlib.settle();
		// 25 rows: page 2 added 5 to the first 20.
		assertEquals(25, rows(listView));
	}

	@Test
	public void unchangedListKeepsItsItemsOnRefresh() throws Exception {
		Activity list = open("常设展");
		ListView listView = find(list.getWindow().getDecorView(), ListView.class);
		assertEquals(5, rows(listView));
		// Taken before the pulls to prove they reached the server.
		int requests = TestServer.get().requests.size();
		Fragment fragment = ((FragmentActivity) list).getSupportFragmentManager().findFragmentById(R.id.content_LinearLayout);
		// two pulls: the second asks with the md5 it has, and the server answers an empty list
		for (int i = 0; i < 2; i++) {
			// onHeaderRefresh is called with a null PullToRefreshView. ClassParameter supplies the
			// parameter type, which a null alone cannot give, so reflection can find the method.
			ReflectionHelpers.callInstanceMethod(fragment, "onHeaderRefresh",
					ReflectionHelpers.ClassParameter.from(com.miloisbadboy.view.PullToRefreshView.class, null));
			ShowFunlib.settle();
		}
		assertTrue(TestServer.get().requests.size() > requests);
		// The empty answer must not clear the five rows already shown.
		assertEquals(5, rows(listView));
	}

	@Test
	public void specialListSendsItsAppType() throws Exception {
		Activity list = open("专题");
		assertTrue(texts(list).contains("六朝青瓷鉴赏"));
	}

	@Test
	public void calendarsShowTheExhibitions() throws Exception {
		Activity grid = open("CALENDAR_GRIGE");
		assertTrue(texts(grid).contains("竹林七贤——南朝砖画特展"));
		// the second row opens the second exhibition, past the calendar header
		Activity detail = ShowFunlib.step(grid, "金声玉振——六朝金银器精品展");
		// Pager index 1 is the second exhibition, matching the tapped row.
		assertEquals(1, find(detail, ViewPager.class).getCurrentItem());
		Activity list = open("CALENDAR_LIST");
		assertTrue(texts(list).contains("竹林七贤——南朝砖画特展"));
	}

	@Test
	public void detailPagerSwipesBetweenTheListsItems() throws Exception {
		// The "1" step opens the second list item, and the pager starts at that index.
		Activity detail = open("临展", "1");
		assertTrue(detail.getClass().getSimpleName().equals("ShowDetailScreen"));
		ViewPager pager = find(detail.getWindow().getDecorView(), ViewPager.class);
		assertEquals(1, pager.getCurrentItem());
		// Moving to index 2 shows the third exhibition's title.
		pager.setCurrentItem(2);
		ShowFunlib.settle();
		assertTrue(texts(detail).contains("青瓷之路——越窑与六朝青瓷"));
	}

	@Test
	public void exhibitionOpensItsRelicsByClassAndARelic() throws Exception {
		// "0" opens the first exhibition, and the class label then opens its relics of that class.
		Activity byClass = open("临展", "0", "砖画石刻");
		assertTrue(byClass.getClass().getSimpleName().equals("DLJWenWuByClassIDActivity"));
		AdapterView<?> relics = find(byClass.getWindow().getDecorView(), AdapterView.class);
		assertEquals(3, rows(relics));
		// "0" opens the first relic. More than three texts means its detail was filled in.
		Activity relic = ShowFunlib.step(byClass, "0");
		assertTrue(texts(relic).size() > 3);
	}

	@Test
	public void exhibitionShowsItsRelicsOnTheMap() throws Exception {
		// The exhibition's right title button opens the map screen listing its relics.
		Activity map = open("临展", "0", "rightbtn_linear");
		assertTrue(map.getClass().getSimpleName().equals("WLocationActivity"));
		AdapterView<?> relics = find(map.getWindow().getDecorView(), AdapterView.class);
		assertEquals(3, rows(relics));
	}

	@Test
	public void newsActivityAndTopicDetailsOpen() throws Exception {
		// News and activity items open the shared detail screen, and topics show the topic's
		// title.
		assertTrue(open("动态", "0").getClass().getSimpleName().equals("ShowDetailScreen"));
		assertTrue(open("活动", "0").getClass().getSimpleName().equals("ShowDetailScreen"));
		assertTrue(texts(open("专题", "0")).contains("六朝青瓷鉴赏"));
	}

	@Test
	public void exhibitionImageOpensTheViewer() throws Exception {
		// Tapping the header image opens the image viewer.
		Activity viewer = open("临展", "0", "headerImage");
		assertEquals(com.zenvitor.view.ShowDetailImage.class, viewer.getClass());
	}
}
