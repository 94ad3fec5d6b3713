// Stand-in for Baidu location SDK LocationClient: reports the last position Android's LocationManager knows.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	// Reports one fix (null when no provider knows a position); a scan span of 1000 ms or more repeats it.
	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			BDLocation location = lastKnownLocation();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	// Like the SDK, the fix arrives after start() has returned.
	public void start() {
		started = true;
		handler.post(report);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	// The newest last-known fix of any provider; coordinates are passed on as they are (no bd09ll shift).
	private BDLocation lastKnownLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location newest = null;
		try {
			for (String provider : manager.getAllProviders()) {
				Location fix = manager.getLastKnownLocation(provider);
				if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
					newest = fix;
				}
			}
		} catch (SecurityException e) {
			// No location permission: reported like no fix.
		}
		if (newest == null) {
			return null;
		}
		BDLocation location = new BDLocation();
		location.latitude = newest.getLatitude();
		location.longitude = newest.getLongitude();
		if ("all".equals(option.addrType)) {
			try {
				List<Address> addresses = new Geocoder(context).getFromLocation(location.latitude, location.longitude, 1);
				if (addresses != null && !addresses.isEmpty()) {
					location.addrStr = addresses.get(0).getAddressLine(0);
					location.city = addresses.get(0).getLocality();
				}
			} catch (IOException e) {
				// No geocoder service: the fix has no address.
			}
		}
		return location;
	}
}
