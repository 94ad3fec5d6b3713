// Stand-in for Baidu map SDK 2.x MKSearch: answers from its input (Android's Geocoder for names, a walk between the two points for transit) and delivers to the MKSearchListener given at init.
package com.baidu.mapapi.search;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.IOException;
import java.util.List;

public class MKSearch {

	// Walking speed of the planned walks: 80 metres a minute.
	private static final int WALK_METRES_PER_MINUTE = 80;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private Context context;
	private MKSearchListener listener;
	private int transitPolicy;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.context = manager.getContext();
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
				info.geoPt = pt;
				try {
					List<Address> found = new Geocoder(context).getFromLocation(pt.getLatitudeE6() / 1E6, pt.getLongitudeE6() / 1E6, 1);
					if (found != null && !found.isEmpty()) {
						info.strAddr = found.get(0).getAddressLine(0);
					}
				} catch (IOException e) {
					// No geocoder service: the point comes back without an address.
				}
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

	// The first point Android's Geocoder finds for the name in the city, or null.
	private GeoPoint locate(String name, String city) {
		if (name == null) {
			return null;
		}
		try {
			List<Address> found = new Geocoder(context).getFromLocationName(city != null ? city + name : name, 1);
			if (found != null && !found.isEmpty()) {
				return new GeoPoint((int) (found.get(0).getLatitude() * 1E6), (int) (found.get(0).getLongitude() * 1E6));
			}
		} catch (IOException e) {
			// No geocoder service: the name is not found.
		}
		return null;
	}
}
