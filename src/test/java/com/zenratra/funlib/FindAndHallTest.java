/*
 * The tests open screens with the shared open helper and advance them with ShowFunlib.step, whose
 * returned activity is the next screen checked. They then assert on shown texts, list rows and
 * started activities. tapMap turns picture pixels into screen touches on the hall map and returns
 * the activity the tap started, or the same screen when none started.
 */
package com.zenratra.funlib;

import static com.zenratra.funlib.Screens.find;
import static com.zenratra.funlib.Screens.open;
import static com.zenratra.funlib.Screens.rows;
import static com.zenratra.funlib.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenratra.njmuseum.ShowApp;
import com.zenratra.njmuseum.ShowFunlib;
import com.zenvitor.vo.BaseListVo;
import com.zenvitor.vo.TimeLineVo;
import com.zenvitor.widget.CoverFlow;
import com.zenvitor.widget.ImgViewTouchMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** funlib's collection, timeline, search, relic lookup and hall from the library's own start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindAndHallTest {

	/** Taps the hall map at a point of its picture (pixels), where it shows now. */
	private static Activity tapMap(Activity screen, int x, int y) throws Exception {
		// Layout gives the map a size, which its fitted matrix needs; before that the matrix is
		// identity.
		ShowApp.layout(screen.getWindow().getDecorView());
		ImgViewTouchMap map = find(screen, ImgViewTouchMap.class);
		float[] m = new float[9];
		map.getImageMatrix().getValues(m);
		// From picture pixel to screen point: with scale 0.5 and translation (0, 125), pixel (60,
		// 90) lands at (30, 170).
		float sx = x * m[Matrix.MSCALE_X] + m[Matrix.MTRANS_X];
		float sy = y * m[Matrix.MSCALE_Y] + m[Matrix.MTRANS_Y];
		// A down and an up at the same point, with no move between them, never pass the touch
		// slop, so the map reports a tap.
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sx, sy, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, sx, sy, 0));
		ShowFunlib.settle();
		// Only an activity started by this screen counts; with none, the tap stayed on the current
		// screen.
		Intent next = shadowOf(screen).getNextStartedActivity();
		// The class named in the intent's component is built and shown with that same intent.
		return next == null ? screen : Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
	}

	@Test
	public void collectionGroupOpensItsRelicsAndARelicItsDetail() throws Exception {
		Activity groups = open("馆藏");
		// containsAll allows other texts on screen; only these four group names are required.
		assertTrue(texts(groups).containsAll(List.of("陶瓷", "金银器", "砖画石刻", "佛教造像")));
		Activity relics = ShowFunlib.step(groups, "0");
		// Screens are checked by simple class name, so renaming CulturalRelicActivity or
		// ShowDetailScreen breaks this test.
		assertEquals("CulturalRelicActivity", relics.getClass().getSimpleName());
		assertEquals(4, rows(find(relics, ListView.class)));
		assertTrue(texts(relics).contains("堆塑佛像魂瓶"));
		Activity detail = ShowFunlib.step(relics, "1");
		assertEquals("ShowDetailScreen", detail.getClass().getSimpleName());
		assertTrue(texts(detail).contains("青瓷羊形烛台"));
	}

	@Test
	public void aCollectionRowReusedForAnotherGroupShowsItsTitleWhileTheImageLoads() throws Exception {
		Activity groups = open("馆藏");
		ListView list = find(groups, ListView.class);
		// Header views come first in adapter positions, so first is the first group's adapter
		// position.
		int first = list.getHeaderViewsCount();
		// With the memory cache empty, the row is bound while its image still has to load.
		ImageLoader.getInstance().clearMemoryCache();
		// as the list does on a scroll: the first group's row is bound to the second group
		View row = list.getAdapter().getView(first + 1, list.getChildAt(first - list.getFirstVisiblePosition()), list);
		// The reused row must already show the second group's title, not keep the first one's.
		assertEquals("金银器", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void timelineShowsTheRelicsInTimeOrder() throws Exception {
		Activity timeline = open("时间轴");
		CoverFlow flow = find(timeline, CoverFlow.class);
		assertEquals(12, flow.getAdapter().getCount());
		assertEquals(12, find(timeline, GridView.class).getAdapter().getCount());
		assertTrue(texts(timeline).contains("三国吴(222-280)"));
		Object fragment = ((FragmentActivity) timeline).getSupportFragmentManager()
				.findFragmentById(R.id.content_LinearLayout);
		// baseVo is read by field name through reflection, so renaming that field in the fragment
		// breaks this test.
		BaseListVo<?> vo = ReflectionHelpers.getField(fragment, "baseVo");
		// Identity, not equality: getTimeLines must return the very list held as list bases.
		assertTrue(((TimeLineVo) vo).getTimeLines() == vo.getListBases());
		// the data layer hands back the whole list again; the strip holds it once
		ReflectionHelpers.callInstanceMethod(fragment, "getData");
		ShowFunlib.settle();
		// Still twelve, not twenty-four, after the second load.
		assertEquals(12, find(timeline, GridView.class).getAdapter().getCount());
		Activity detail = ShowFunlib.step(timeline, "0");
		assertTrue(texts(detail).contains("堆塑佛像魂瓶"));
	}

	@Test
	public void searchListsTheRelicsWhoseTitleHasTheKeyword() throws Exception {
		Activity search = open("搜索", "write_EditText=青瓷", "center_button");
		// The keyword 青瓷 must match exactly two relic titles, and both must be listed.
		assertEquals(2, rows(find(search, ListView.class)));
		assertTrue(texts(search).containsAll(List.of("青瓷莲花尊", "青瓷羊形烛台")));
		ShowFunlib.step(search, "write_EditText=唐三彩");
		ShowFunlib.step(search, "center_button");
		// A keyword with no match must show the empty message instead of rows.
		assertTrue(texts(search).contains("没有找到相关文物"));
	}

	@Test
	public void emptyKeywordShowsItsToast() throws Exception {
		// A keyword of a single space must count as empty.
		Activity search = open("搜索", "write_EditText= ", "center_button");
		assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void typedRelicNumberOpensItsDetail() throws Exception {
		// Nothing is typed here; the button presses alone must lead search to the detail of 青瓷莲花尊.
		Activity detail = open("FIND_WEN_WU", "button2", "Button01", "button2", "Button01", "search");
		assertEquals("DLJWenWuDetailActivity", detail.getClass().getSimpleName());
		assertTrue(texts(detail).contains("青瓷莲花尊"));
	}

	@Test
	public void unknownRelicNumberShowsItsToast() throws Exception {
		Activity lookup = open("FIND_WEN_WU", "search_content=9999");
		// Identity with the lookup screen shows that no activity was started for 9999.
		assertTrue(ShowFunlib.step(lookup, "search") == lookup);
		assertEquals("当前搜索的文物不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scannedRelicNumberOpensItsDetail() throws Exception {
		// A scanned code of 0105 must open the same detail screen class as a typed number, here
		// for 银鎏金带扣.
		Activity detail = open("FIND_WEN_WU", "zxing", "qr:0105");
		assertEquals("DLJWenWuDetailActivity", detail.getClass().getSimpleName());
		assertTrue(texts(detail).contains("银鎏金带扣"));
	}

	@Test
	public void hallShowsTheTopFloorChangesFloorAndShowsItsIntro() throws Exception {
		Activity hall = open("展厅");
		// The hall first shows the upper floor; next_ceng moves to the floor below, whose intro
		// dialog text is compared in full.
		assertTrue(texts(hall).contains("二层 六朝人物"));
		ShowFunlib.step(hall, "next_ceng");
		assertTrue(texts(hall).contains("一层 六朝风采"));
		ShowFunlib.step(hall, "introBtn");
		assertEquals("一层陈列六朝青瓷与砖画，左侧为青瓷展区，右侧为砖画展柜。",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void tapInAZoneOpensItsMapAndATapInACaseItsRelic() throws Exception {
		Activity hall = ShowFunlib.step(open("展厅"), "next_ceng");
		// The same picture point (60, 90) is tapped on floor one and then on the zone map; it must
		// hit the ceramics zone first and then a case with 青瓷莲花尊.
		Activity zone = tapMap(hall, 60, 90);
		assertEquals("ShowRoomActivity", zone.getClass().getSimpleName());
		assertTrue(texts(zone).contains("青瓷展区"));
		Activity relic = tapMap(zone, 60, 90);
		assertEquals("DLJWenWuDetailActivity", relic.getClass().getSimpleName());
		assertTrue(texts(relic).contains("青瓷莲花尊"));
	}

	@Test
	public void onlyATapInsideThePolygonOpensItsRelic() throws Exception {
		Activity hall = open("展厅");
		// inside the triangle's bounding box, outside the triangle
		assertTrue(tapMap(hall, 30, 110) == hall);
		// Point (120, 150) lies inside the triangle, and the started intent must carry the xml
		// path of relic 104.
		Activity relic = tapMap(hall, 120, 150);
		assertEquals("xml/WenWu/104/index.xml", relic.getIntent().getStringExtra("xml"));
	}
}
