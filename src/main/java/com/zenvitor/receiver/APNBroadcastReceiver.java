/*
 * On each connectivity broadcast, reads the active network and passes the listener two things:
 * whether a network is connected, and which kind of connection it is as a NetWork.CONNECT_*
 * constant. While no listener is set, broadcasts are ignored.
 */
package com.zenvitor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvitor.base.NetWork;
import com.zenvitor.listener.NetworkChangeListener;

/**
 * 网络变化广播（CONNECTIVITY_CHANGE）：通知是否可用及接入方式（NetWork.CONNECT_*）
 */
public class APNBroadcastReceiver extends BroadcastReceiver {

	private NetworkChangeListener networkChangeListener;

	public void setNetworkChangeListener(NetworkChangeListener networkChangeListener) {
		this.networkChangeListener = networkChangeListener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (networkChangeListener == null) {
			return;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		boolean available = info != null && info.isConnected();
		// CMNET is the fallback both when there is no network and for any non-Wi-Fi network whose
		// APN matches neither wap name.
		int type = NetWork.CONNECT_CMNET;
		if (info != null) {
			// A null extra info becomes an empty string, so the contains checks below simply fail
			// instead of throwing. Lowercasing lets an APN such as "CMWAP" match.
			String apn = info.getExtraInfo() == null ? "" : info.getExtraInfo().toLowerCase();
			// Wi-Fi is decided by network type first, so the APN name is only examined for other
			// network types.
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				type = NetWork.CONNECT_WIFI;
			} else if (apn.contains("cmwap")) {
				type = NetWork.CONNECT_CMWAP;
			} else if (apn.contains("ctwap")) {
				type = NetWork.CONNECT_CTWAP;
			}
		}
		networkChangeListener.onNetworkChange(available, type);
	}
}
