/*
 * Shows a planned transit route on a map with a tappable list of its steps, or shows a single
 * position when opened in position mode. init reads the mode flag and, for route mode, fetches the
 * plan from the shared Container. initView then either schedules the route overlay and fills the
 * list from parseMKRouteResultPlan, or centres on locData. Tapping a list row pans the map to that
 * step and shows its text in the popup that initEvent creates, so initEvent must run before any
 * row is tapped.
 */
package com.zenvitor.mapRoutePlan;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKLine;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.mivolor.R;
import com.zenvitor.adapter.MKTransitRoutePlanAdapter;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.listener.Container;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.BMapUtil;
import com.zenvitor.widget.MyRouteMapView;

import java.util.ArrayList;
import java.util.List;

public class RouteActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Intent extra key; when true the activity shows locData instead of a route.
	 */
	public final static String IS_SHOW_POS_MAP = "show_pos";
	public LocationData locData;// 定位相关

	private ListView listView;// 路线列表
	private MKTransitRoutePlanAdapter adapter;// 列表适配器
	private MyRouteMapView mapView;// 地图view
	private MKTransitRoutePlan mkTransitRoutePlan;// 路线规划

	MKSearch mkSearch;

	private PopupOverlay pop = null;// 弹出泡泡
	private TextView popupText = null;// 泡泡view
	private View viewCache = null;

	// 标题栏相关
	public MyTitleBar title_bar;

	protected int item_background_resid; // item的背景

	protected int[] item_image_view_backgroune;

	// 线或面覆盖物
	private TransitOverlay routeOverlay;

	boolean isShowPosMap = false;

	/**
	 * Read by nothing shown here; in position mode locData must be set before initView, which
	 * reads its latitude and longitude.
	 */
	public LocationData getLocData() {
		return locData;
	}

	public void setLocData(LocationData locData) {
		this.locData = locData;
	}

	/**
	 * Relies on init having already set isShowPosMap and, in route mode, mkTransitRoutePlan.
	 */
	@Override
	protected void initView() {
		// The inflated text view is never attached to the screen; onItemClick renders it to a
		// bitmap for the popup.
		viewCache = getLayoutInflater().inflate(R.layout.custom_text_view, null);
		popupText = (TextView) viewCache.findViewById(R.id.textcache);

		title_bar = (MyTitleBar) findViewById(R.id.title_bar);

		listView = (ListView) findViewById(R.id.listView1);
		mapView = (MyRouteMapView) findViewById(R.id.mapView);
		mapView.setBuiltInZoomControls(false);
		mapView.getController().setZoom(12);
		mapView.getController().enableClick(true);

		adapter = new MKTransitRoutePlanAdapter(this);
		adapter.setItem_backgroune(item_background_resid); // 设置背景
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// Route mode: the overlay is built one second later on the handler, but the list is filled
		// at once.
		if (!isShowPosMap) {

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					routeOverlay = new TransitOverlay(RouteActivity.this,
							mapView);
					// 设置路线数据
					routeOverlay.setData(mkTransitRoutePlan);
					// 清除其他图层
					mapView.getOverlays().clear();
					// 添加路线图层
					mapView.getOverlays().add(routeOverlay);
					// 刷新地图
					mapView.refresh();
					// 设置地图参数
					MapController mMapController = mapView.getController();
					// Zoom to the overlay's latitude and longitude span first, then centre on the
					// plan's start point, so the whole route fits around the start.
					mMapController.zoomToSpan(
							routeOverlay.getLatSpanE6(),
							routeOverlay.getLonSpanE6());
					GeoPoint pt = new GeoPoint(mkTransitRoutePlan
							.getStart().getLatitudeE6(), mkTransitRoutePlan
							.getStart().getLongitudeE6());
					mapView.getController().setCenter(pt);
				}
			}, 1000);

			// 获取路线信息
			List<SRoute> list = parseMKRouteResultPlan(mkTransitRoutePlan);
			adapter.setTipList(list);

		} else {

			// Position mode: the list is hidden and only the location overlay is shown, at zoom
			// 18.
			MyLocationOverlay myLocationOverlay = new MyLocationOverlay(mapView);
			myLocationOverlay.setData(locData);
			mapView.getOverlays().add(myLocationOverlay);
			listView.setVisibility(View.GONE);
			// Degrees are scaled to the E6 integers GeoPoint expects, e.g. 39.915 becomes
			// 39915000.
			GeoPoint geoPt = new GeoPoint((int) (locData.latitude * 1e6),
					(int) (locData.longitude * 1e6));
			mapView.getController().setCenter(geoPt);
			mapView.getController().setZoom(18);

		}
	}

	/**
	 * 解析路线规划信息
	 * 
	 * @param result
	 */
	public List<SRoute> parseMKRouteResultPlan(MKTransitRoutePlan result) {

		int footNum = result.getNumRoute();

		List<SRoute> list = new ArrayList<SRoute>();

		if (footNum == 1) {// 只有步行路线的时候

			for (int j = 0; j < result.getNumLines(); j++) {
				SRoute route = new SRoute(this, result.getLine(j));
				list.add(route);
			}

			SRoute route = new SRoute(this, result.getRoute(0));
			list.add(route);

			SRoute route1 = new SRoute(this);
			route1.setEndStop(result);
			list.add(route1);

			return list;
		} else if (footNum >= 2) {// 当0号步行路线时

			SRoute route = new SRoute(this);
			route.setStartStop(result);
			list.add(route);

			if (footNum == 2) {
				SRoute route1 = new SRoute(this, result.getRoute(0));
				list.add(route1);

				for (int j = 0; j < result.getNumLines(); j++) {

					SRoute sRoute = new SRoute(this, result.getLine(j));
					list.add(sRoute);
				}

				SRoute route2 = new SRoute(this, result.getRoute(1));
				list.add(route2);
			} else if (footNum > 2) {

				int routeAndLineNum = result.getNumLines()
						+ result.getNumRoute();

				for (int i = 0; i < routeAndLineNum; i++) {

					if (i % 2 == 0) {
						SRoute route1 = new SRoute(this, result.getRoute(i / 2));
						list.add(route1);

					} else {

						MKLine line = result.getLine((i - 1) / 2);
						SRoute route1 = new SRoute(this, line);
						list.add(route1);

					}

				}
			}

			SRoute route1 = new SRoute(this);
			route1.setEndStop(result);
			list.add(route1);
		}

		return list;
	}

	/**
	 * Takes the plan object stored in the shared Container singleton; nothing is read from the
	 * intent here.
	 */
	private void getBundle() {
		mkTransitRoutePlan = (MKTransitRoutePlan) Container.getIntance()
				.getObject();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		// Selects the second row, which after the start row is the first real step.
		listView.setSelection(1);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Drops the pending overlay runnable so it cannot touch the map after the view is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
		mapView.destroy();
		super.onDestroy();
	}

	public void createPaopao() {
		PopupClickListener popListener = new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
				Log.v("click", "clickapoapo");
			}
		};
		// The popup is also stored in MyRouteMapView's static field so the map view can reach it.
		pop = new PopupOverlay(mapView, popListener);
		MyRouteMapView.pop = pop;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The point depends on the row type: END rows only carry an off-stop, the others use the
		// on-stop. LINE rows show their boarding text instead of the title.
		SRoute route = (SRoute) adapter.getItem(position);

		GeoPoint pt = null;
		String title = null;
		if (route.getType() == SRoute.START) {
			pt = route.getOnStop();
			title = route.getTitle();
		} else if (route.getType() == SRoute.END) {
			pt = route.getOffStop();
			title = route.getTitle();
		} else if (route.getType() == SRoute.ROUTE) {
			pt = route.getOnStop();
			title = route.getTitle();
		} else if (route.getType() == SRoute.LINE) {
			pt = route.getOnStop();
			title = route.getPopText();
		}

		mapView.getController().animateTo(pt);
		popupText.setText(title);
		// Shows the rendered text bitmap above the point, shifted by 32.
		pop.showPopup(BMapUtil.getBitmapFromView(popupText), pt, 32);
	}

	@Override
	protected void init() {
		setContentView(R.layout.transit_toute_plan);
		isShowPosMap = getIntent().getBooleanExtra(IS_SHOW_POS_MAP, false);
		if (!isShowPosMap) {
			getBundle();
		}
	}

	@Override
	protected void initEvent() {
		createPaopao();
	}

	@Override
	protected void showFragment() {

	}
}
