// Stand-in for Baidu map SDK 2.x MKSearch: answers from its input (its own place list for names, a walk between the two points for transit) and delivers to the MKSearchListener given at init.
package com.baidu.mapapi.search;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {

	// Walking speed of the planned walks: 80 metres a minute.
	private static final int WALK_METRES_PER_MINUTE = 80;

	// The places it knows, latitude and longitude: the hot cities and the destinations the code names.
	// Places come before cities, so a place asked with its city in front is found as the place.
	private static final Object[][] PLACES = {
			{ "上海科技馆", 31.2196, 121.5447 },
			{ "南京", 32.0603, 118.7969 },
			{ "镇江", 32.1877, 119.4250 },
			{ "扬州", 32.3942, 119.4129 },
			{ "马鞍山", 31.6705, 118.5064 } };

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;
	private int transitPolicy;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	// Kept only: every policy gets the same walk, the one route the stand-in can compute.
	public void setTransitPolicy(int policy) {
		transitPolicy = policy;
	}

	public int geocode(final String addr, final String city) {
		if (addr == null) {
			return -1;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				MKAddrInfo info = null;
				GeoPoint pt = locate(addr, city);
				if (pt != null) {
					info = new MKAddrInfo();
					info.geoPt = pt;
					info.strAddr = addr;
				}
				listener.onGetAddrResult(info, info == null ? MKEvent.ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	public int reverseGeocode(final GeoPoint pt) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				MKAddrInfo info = new MKAddrInfo();
				info.geoPt = pt; // no address: the place list names no streets
				listener.onGetAddrResult(info, 0);
			}
		});
		return 0;
	}

	// One plan: a walk from start to end, its distance from their coordinates; ends given by name are geocoded in the city.
	public int transitSearch(final String city, final MKPlanNode start, final MKPlanNode end) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				GeoPoint from = start.pt != null ? start.pt : locate(start.name, city);
				GeoPoint to = end.pt != null ? end.pt : locate(end.name, city);
				if (from == null || to == null) {
					listener.onGetTransitRouteResult(null, MKEvent.ERROR_ROUTE_ADDR);
					return;
				}
				float[] metres = new float[1];
				Location.distanceBetween(from.getLatitudeE6() / 1E6, from.getLongitudeE6() / 1E6,
						to.getLatitudeE6() / 1E6, to.getLongitudeE6() / 1E6, metres);
				MKRoute walk = new MKRoute();
				walk.routeType = 2; // 步行
				walk.start = from;
				walk.end = to;
				walk.distance = Math.round(metres[0]);
				walk.time = walk.distance * 60 / WALK_METRES_PER_MINUTE;
				walk.tip = "步行" + walk.distance + "米到达" + (end.name != null ? end.name : "终点");
				MKTransitRoutePlan plan = new MKTransitRoutePlan();
				plan.start = from;
				plan.end = to;
				plan.distance = walk.distance;
				plan.time = walk.time;
				plan.content = walk.tip;
				plan.routes.add(walk);
				MKTransitRouteResult result = new MKTransitRouteResult();
				result.plans.add(plan);
				listener.onGetTransitRouteResult(result, 0);
			}
		});
		return 0;
	}

	public void destory() {
		handler.removeCallbacksAndMessages(null);
		listener = null;
	}

	// The first listed place whose name the city and name contain, or null.
	private GeoPoint locate(String name, String city) {
		if (name == null) {
			return null;
		}
		String asked = city != null ? city + name : name;
		for (Object[] place : PLACES) {
			if (asked.contains((String) place[0])) {
				return new GeoPoint((int) ((Double) place[1] * 1E6), (int) ((Double) place[2] * 1E6));
			}
		}
		return null;
	}
}
