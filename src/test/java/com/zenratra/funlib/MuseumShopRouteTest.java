/*
 * Robolectric tests drive funlib's museum, map, shop and route screens from ShowFunlib.home, after
 * a GPS location has been set, and check both the screens and the AppType keys sent to the test
 * server. The local helpers differ from Screens: texts and find skip views that sit on a ViewPager
 * page beside the current one, titles reads item titles from the list adapter, and tap and tapMap
 * send a down/up touch pair. asked and requests decode the server's recorded requests so that keys
 * carrying Chinese text can be matched.
 */
package com.zenratra.funlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.zenratra.funlib.view.PosAct;
import com.zenvitor.mapRoutePlan.GuideActivity;
import com.zenratra.funlib.vo.SummaryMuseumVo;
import com.zenratra.njmuseum.ShowApp;
import com.zenratra.njmuseum.ShowFunlib;
import com.zenratra.njmuseum.TestServer;
import com.zenvitor.vo.BaseExtendsVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Museums and their map, a museum's detail and lists, the culture shop and the route planner, each
 * from funlib's own start (ShowFunlib.home) against the server replacement, the device standing at
 * a position the Baidu location stand-in reports.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MuseumShopRouteTest {

	/**
	 * The device position in every test. It is also the map centre that tapMap measures from and
	 * the coordinates expected in the mus_byJWD key.
	 */
	private static final double LAT = 32.0415;
	private static final double LNG = 118.7840;

	@Before
	public void position() {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(LAT);
		fix.setLongitude(LNG);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	/**
	 * Starts from home and applies each step in order, each result becoming the screen the next
	 * step acts on; with no steps it returns home.
	 */
	private static Activity open(String... steps) throws Exception {
		Activity screen = ShowFunlib.home();
		for (String step : steps) {
			screen = ShowFunlib.step(screen, step);
		}
		return screen;
	}

	/** The screen the last one started. */
	private static Activity next(Activity screen) throws Exception {
		// Robolectric records started intents without launching them, so this takes the last one
		// and builds, sets up and shows its activity by hand. If nothing was started, next is null
		// and the call throws.
		ShowFunlib.settle();
		Intent next = shadowOf(screen).getNextStartedActivity();
		Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
		ShowFunlib.settle();
		return opened;
	}

	private static List<String> requests() throws Exception {
		List<String> out = new ArrayList<String>();
		// Copies the server's list first, so decoding reads a snapshot.
		for (String request : new ArrayList<String>(TestServer.get().requests)) {
			out.add(URLDecoder.decode(request, "UTF-8"));
		}
		return out;
	}

	private static boolean asked(String appType) throws Exception {
		for (String request : requests()) {
			// The trailing & stops a key from matching a longer one; for example, asked("mus_")
			// does not match AppType=mus_byNew&.
			if (request.contains("AppType=" + appType + "&")) {
				return true;
			}
		}
		return false;
	}

	/** Whether the view is on the screen: shown, and not on a page beside a pager's current one. */
	private static boolean onScreen(View view) {
		// Walks up to the root. A view whose left edge is at least one pager width from the
		// pager's scroll offset is on a neighbouring page; for example, with width 480 and scrollX
		// 480, a page at left 0 is off screen and one at left 480 is on. Math.max(1, …) keeps a
		// pager with zero width from hiding its current page.
		for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
			View parent = (View) v.getParent();
			if (parent instanceof ViewPager && Math.abs(v.getLeft() - parent.getScrollX()) >= Math.max(1, parent.getWidth())) {
				return false;
			}
		}
		return view.isShown();
	}

	private static List<String> texts(View view, List<String> out) {
		// Depth-first, so texts come out in view-tree order, and TextView subclasses such as
		// buttons are included.
		if (view instanceof TextView && onScreen(view)) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}

	private static List<String> texts(Activity screen) {
		// Lays out first so the positions onScreen reads are current.
		ShowApp.layout(screen.getWindow().getDecorView());
		return texts(screen.getWindow().getDecorView(), new ArrayList<String>());
	}

	private static <T extends View> T find(View view, Class<T> type, int id) {
		// An id of 0 matches any id. The first on-screen match in depth-first order is returned,
		// or null if there is none.
		if (type.isInstance(view) && (id == 0 || view.getId() == id) && onScreen(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static <T extends View> T find(Activity screen, Class<T> type, int id) {
		ShowApp.layout(screen.getWindow().getDecorView());
		return find(screen.getWindow().getDecorView(), type, id);
	}

	/** The titles of the items of the screen's (first shown) list, headers left out. */
	private static List<String> titles(Activity screen) {
		ListAdapter adapter = find(screen, ListView.class, 0).getAdapter();
		List<String> titles = new ArrayList<String>();
		// ListView.getAdapter returns a wrapping adapter when headers are set, so header rows are
		// counted here and then dropped because they are not BaseExtendsVo.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof BaseExtendsVo) {
				titles.add(((BaseExtendsVo) adapter.getItem(i)).getTitle());
			}
		}
		return titles;
	}

	private static void tap(View view, float x, float y) throws Exception {
		long now = SystemClock.uptimeMillis();
		// Both events share one down time, with the up 50 ms later, forming a tap at x,y in the
		// view's own coordinates.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		ShowFunlib.settle();
	}

	/** Taps the map where the point lies, the map centred on the device's position. */
	private static void tapMap(MapView map, double lat, double lng) throws Exception {
		// Pixels per degree at the map's zoom: 256·2^zoom over 360, which is about 46603 at zoom
		// 16. The same scale is used for latitude, and y is subtracted because screen y grows
		// downward while latitude grows northward.
		double px = 256 * Math.pow(2, map.getZoomLevel()) / 360;
		tap(map, (float) (map.getWidth() / 2 + (lng - LNG) * px), (float) (map.getHeight() / 2 - (lat - LAT) * px));
	}

	@Test
	public void museumsSortByTimeAndByDistanceWithTheirAdHeader() throws Exception {
		Activity grid = open("BO_WU_GUAN");
		// The default order is newest first, and the ad header is requested alongside.
		assertTrue(asked("mus_byNew"));
		assertTrue(asked("adi_byTypeMus"));
		assertTrue(texts(grid).contains("六朝文物大展"));
		assertEquals(List.of("广陵六朝砖画馆", "栖霞南朝石刻馆", "京口六朝文物馆", "建康城遗址陈列馆", "南京六朝博物馆", "采石六朝墓葬馆"), titles(grid));

		ShowFunlib.step(grid, "rightbtn_linear");
		// Choosing distance from the sort menu sends mus_byJWD with the position's longitude, then
		// its latitude.
		ShowFunlib.step(grid, "sort_distance_linear");
		assertTrue(requests().toString(), asked("mus_byJWD118.784:32.0415"));
		// The locating dialog must be closed once the position has been used.
		assertFalse("正在定位...", ShadowDialog.getLatestDialog().isShowing());
		assertEquals(List.of("建康城遗址陈列馆", "南京六朝博物馆", "栖霞南朝石刻馆", "采石六朝墓葬馆", "京口六朝文物馆", "广陵六朝砖画馆"), titles(grid));
		// A distance under a kilometre shows in metres with one decimal, and a longer one in
		// kilometres with two, as these two values show.
		assertTrue(texts(grid).contains("760.0m"));
		assertTrue(texts(grid).contains("2.38公里"));

		ShowFunlib.step(grid, "rightbtn_linear");
		ShowFunlib.step(grid, "sort_time_linear");
		assertEquals("广陵六朝砖画馆", titles(grid).get(0));
	}

	@Test
	public void mapMarksTheMuseumsAroundAndItsPopupOpensTheDetail() throws Exception {
		PosAct map = (PosAct) open("BO_WU_GUAN", "rightbtn_linear", "location_linear");
		// museumAreaList is read directly; its first entry is the nearest museum.
		assertEquals(6, map.museumAreaList.size());
		assertFalse("正在定位...", ShadowDialog.getLatestDialog().isShowing());
		MapView mapView = find(map, MapView.class, 0);
		SummaryMuseumVo nearest = map.museumAreaList.get(0);
		assertEquals("建康城遗址陈列馆", nearest.getTitle());
		// the marker shows its popup, the popup opens the museum's detail
		tapMap(mapView, Double.parseDouble(nearest.getLatitudeB()), Double.parseDouble(nearest.getLongitudeB()));
		// The first tap on the marker only shows its popup and starts nothing.
		assertEquals(null, shadowOf(map).getNextStartedActivity());
		// A second tap at the same point lands on the popup, which starts the museum's detail.
		tapMap(mapView, Double.parseDouble(nearest.getLatitudeB()), Double.parseDouble(nearest.getLongitudeB()));
		Activity detail = next(map);
		assertTrue(texts(detail).contains("建康城遗址陈列馆"));
	}

	@Test
	public void hotCityShowsThatCitysMuseumsOnTheMap() throws Exception {
		Activity grid = open("BO_WU_GUAN", "rightbtn_linear");
		Activity cities = ShowFunlib.step(grid, "hot_city_linear");
		// The hot-city screen lists the four cities the server has museums in.
		assertTrue(texts(cities).containsAll(List.of("热门城市", "南京", "镇江", "扬州", "马鞍山")));
		PosAct map = (PosAct) ShowFunlib.step(cities, "扬州");
		assertTrue(asked("mus_byArea扬州"));
		assertEquals(1, map.museumAreaList.size());
		assertFalse("正在搜索...", ShadowDialog.getLatestDialog().isShowing());
		assertEquals("广陵六朝砖画馆", map.museumAreaList.get(0).getTitle());
	}

	@Test
	public void museumDetailShowsItsIntroContactsWebsiteAndWeibo() throws Exception {
		Activity detail = open("BO_WU_GUAN", "南京六朝博物馆");
		List<String> shown = texts(detail);
		assertTrue(shown.containsAll(List.of("南京六朝博物馆", "联系方式", "基本信息", "博物馆网站", "乘车路线", "新浪微博", "详情")));
		// more and less of the intro
		View more = find(detail, View.class, R.id.show_more);
		// Tapping show_more expands the intro and turns the label to collapse; tapping it again
		// restores it.
		tap(more, 1, 1);
		assertTrue(texts(detail).contains("收起"));
		assertTrue(find(detail, TextView.class, R.id.show_all).getText().toString().startsWith("以六朝建康城遗址为依托"));
		tap(more, 1, 1);
		assertTrue(texts(detail).contains("详情"));
		// a contact row opens its lines
		ShowFunlib.step(detail, "联系方式");
		assertTrue(texts(detail).containsAll(List.of("025-84000001", "210001", "info1@liuchao-museum.example")));

		Activity site = ShowFunlib.step(detail, "博物馆网站");
		// The website and Weibo rows each open a WebView loading the museum's own address.
		assertEquals("http://www.liuchao-museum.example/", shadowOf(find(site, WebView.class, 0)).getLastLoadedUrl());
		Activity weibo = ShowFunlib.step(detail, "新浪微博");
		assertEquals("http://weibo.example/liuchao1", shadowOf(find(weibo, WebView.class, 0)).getLastLoadedUrl());
	}

	@Test
	public void museumListsOfTreasuresExhibitionsAndNewsOpenTheirDetails() throws Exception {
		Activity detail = open("BO_WU_GUAN", "南京六朝博物馆");
		// The treasures list is titled from the adapter, and its first item opens the relic's
		// description.
		Activity treasures = ShowFunlib.step(detail, "wenwu_linear");
		assertEquals(List.of("青瓷莲花尊", "青瓷羊形烛台", "黑釉鸡首壶"), titles(treasures));
		assertTrue(texts(ShowFunlib.step(treasures, "0")).contains("通体施青釉,器身堆塑多层莲瓣。"));

		Activity exhibitions = ShowFunlib.step(detail, "spreadtrum_linear");
		// The museum's exhibitions and its news are requested with its id, 1, in the key.
		assertTrue(asked("exh_byMusID1"));
		assertEquals(List.of("六朝风采", "六朝青瓷", "帝都建康"), titles(exhibitions));
		assertTrue(texts(ShowFunlib.step(exhibitions, "1")).contains("六朝青瓷"));

		Activity news = ShowFunlib.step(detail, "new_linear");
		assertTrue(asked("news_byMusID1_byZXHD"));
		assertEquals(List.of("六朝青瓷鉴赏", "南朝陵墓石刻"), titles(news));
		assertTrue(texts(ShowFunlib.step(news, "0")).contains("六朝青瓷鉴赏"));
	}

	@Test
	public void routeFromTheMuseumDetailPlansAWalkFromThePositionAndShowsItsSteps() throws Exception {
		Activity route = open("BO_WU_GUAN", "南京六朝博物馆", "乘车路线");
		assertTrue(texts(route).contains("南京六朝博物馆"));
		ListView plans = find(route, ListView.class, com.mivolor.R.id.listView1);
		assertEquals(1, plans.getCount());
		MKTransitRoutePlan plan = (MKTransitRoutePlan) plans.getAdapter().getItem(0);
		float[] metres = new float[1];
		// The expected plan distance is the straight-line distance from the set position to the
		// museum, rounded to whole metres.
		Location.distanceBetween(LAT, LNG, 32.0536, 118.8048, metres);
		assertEquals(Math.round(metres[0]), plan.getDistance());
		// the three policies plan again
		for (String tab : new String[] { "transfer_first", "walk_first", "time_first" }) {
			ShowFunlib.step(route, tab);
			assertEquals(1, find(route, ListView.class, com.mivolor.R.id.listView1).getCount());
		}
		// The first plan opens a step screen with a map and a walking line that uses the plan's
		// distance.
		Activity steps = ShowFunlib.step(route, "0");
		assertNotNull(find(steps, MapView.class, 0));
		assertTrue(texts(steps).contains("步行" + plan.getDistance() + "米到达终点"));
	}

	@Test
	public void routeFromTheHomeButtonPlansToThePlaceNamed() throws Exception {
		Activity route = open("路线规划");
		assertTrue(texts(route).contains("上海科技馆"));
		ListView plans = find(route, ListView.class, com.mivolor.R.id.listView1);
		assertEquals(1, plans.getCount());
		// From the home button, the route ends at the place named on the route screen.
		assertTrue(((MKTransitRoutePlan) plans.getAdapter().getItem(0)).getContent().endsWith("到达上海科技馆"));
	}

	@Test
	public void routeWithNoNetworkClosesTheLocatingDialog() throws Exception {
		Activity home = ShowFunlib.home();
		// With no active network, the route button must still close its locating dialog.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ShowFunlib.step(home, "路线规划");
		assertFalse("定位中", ShadowDialog.getLatestDialog().isShowing());
	}

	/** A museum's guide: GuideActivity with the museum as the route's end, as its subclasses give it. */
	public static class MuseumGuide extends GuideActivity {
		{
			// endPosName reads latitude:longitude:name, the same museum coordinates the route test
			// measures to.
			endPosName = "32.0536:118.8048:南京六朝博物馆";
		}
	}

	@Test
	public void guideHostsTheRoutePlannerBesideTheNotice() throws Exception {
		ShowFunlib.home();
		// Built directly instead of through a step, after home() has run.
		Activity guide = Robolectric.buildActivity(MuseumGuide.class).setup().visible().get();
		ShowFunlib.settle();
		assertTrue(texts(guide).containsAll(List.of("南京六朝博物馆", "时间短", "交通", "须知")));
		assertEquals(1, find(guide, ListView.class, com.mivolor.R.id.listView1).getCount());
		// The notify tab shows the notice text with the opening hours.
		ShowFunlib.step(guide, "notify");
		assertTrue(find(guide, TextView.class, com.mivolor.R.id.pepoleNotice).getText().toString().contains("开放时间"));
	}

	@Test
	public void shopSortsSearchesPicksAMuseumAndBuys() throws Exception {
		Activity shop = open("文化商店");
		// The shop asks for all goods and for its ad header.
		assertTrue(asked("cmdt_") && asked("adi_byTypeShp"));
		assertTrue(texts(shop).contains("新春文创"));
		assertEquals(6, titles(shop).size());
		// price_linear sorts ascending first; a second tap puts the dearest item on top.
		ShowFunlib.step(shop, "price_linear");
		assertTrue(asked("cmdt_odPriceA_"));
		assertEquals("竹林七贤砖画书签", titles(shop).get(0));
		ShowFunlib.step(shop, "price_linear");
		assertEquals("青瓷莲花尊摆件", titles(shop).get(0));
		ShowFunlib.step(shop, "sales_linear");
		// Sales sorts descending, and the laster tab sorts by recommendation.
		assertTrue(asked("cmdt_odSalevolD_"));
		assertEquals("竹林七贤砖画书签", titles(shop).get(0));
		ShowFunlib.step(shop, "laster_linear");
		assertTrue(asked("cmdt_odRecommend_"));
		assertEquals("青瓷莲花尊摆件", titles(shop).get(0));

		// the keyword bar
		ShowFunlib.step(shop, "rightbtn_linear");
		// The right button opens the keyword bar, and searching keeps only goods whose titles
		// contain the keyword.
		find(shop, EditText.class, R.id.search_input).setText("青瓷");
		ShowFunlib.step(shop, "search_btn");
		assertEquals(List.of("青瓷莲花尊摆件", "青瓷羊形烛台香插"), titles(shop));

		// the museum picker
		Activity picker = ShowFunlib.step(shop, "museum_linear");
		assertTrue(asked("mus_"));
		assertTrue(texts(picker).contains("南京六朝博物馆"));
		// Picking a museum narrows the goods to that museum's id, 1.
		ShowFunlib.step(picker, "南京六朝博物馆");
		assertTrue(asked("cmdt_byMusID1_"));
		assertEquals(List.of("青瓷莲花尊摆件", "竹林七贤砖画书签", "王羲之兰亭帖手卷"), titles(shop));

		// a product and its buy button
		Activity product = ShowFunlib.step(shop, "竹林七贤砖画书签");
		assertTrue(texts(product).containsAll(List.of("竹林七贤砖画书签", "￥39.00", "420", "南京六朝博物馆", "竹林七贤砖画书签的原型文物。", "黄铜", "文具")));
		// The product's buy button opens a WebView on the shop's pay page for the item's id.
		Activity pay = ShowFunlib.step(product, "config_button");
		assertEquals("http://shop.liuchao-museum.example/pay?id=602", shadowOf(find(pay, WebView.class, 0)).getLastLoadedUrl());
	}
}
