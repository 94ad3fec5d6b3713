/*
 * Wraps the system WifiManager. startScan requests a scan, getWifiList reads the results and keeps
 * a copy without repeated SSIDs, and connetionConfiguration enables the saved network whose SSID
 * matches an entry of that copy. The index given to connetionConfiguration refers to the list from
 * the latest getWifiList call, so that call must come first.
 */
package com.zenratra.njmuseum.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi管理：扫描、取扫描结果、当前连接、连接已配置的网络
 */
public class WifiAdmin {

	private final WifiManager wifiManager;
	/** 上次getWifiList返回的列表 */
	private List<ScanResult> wifiList = new ArrayList<ScanResult>();

	public WifiAdmin(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public void startScan() {
		wifiManager.startScan();
	}

	/** 扫描结果，同名(SSID)的只留第一个 */
	public List<ScanResult> getWifiList() {
		List<ScanResult> results = wifiManager.getScanResults();
		List<String> ssids = new ArrayList<String>();
		wifiList = new ArrayList<ScanResult>();
		// When the manager returns null, the loop runs over the new empty list, so the result is
		// empty instead of failing.
		for (ScanResult result : results == null ? wifiList : results) {
			if (!ssids.contains(result.SSID)) {
				ssids.add(result.SSID);
				wifiList.add(result);
			}
		}
		return wifiList;
	}

	/** 当前连接网络的BSSID，未连接时为空串 */
	public String getBSSID() {
		WifiInfo info = wifiManager.getConnectionInfo();
		return info == null || info.getBSSID() == null ? "" : info.getBSSID();
	}

	/** 连接getWifiList中第index个网络（须已配置，按SSID找） */
	public void connetionConfiguration(int index) {
		List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
		if (configurations == null || index < 0 || index >= wifiList.size()) {
			return;
		}
		for (WifiConfiguration configuration : configurations) {
			// Saved configurations keep the SSID wrapped in double quotes, so the scanned SSID is
			// quoted before comparing.
			if (("\"" + wifiList.get(index).SSID + "\"").equals(configuration.SSID)) {
				wifiManager.enableNetwork(configuration.networkId, true);
				return;
			}
		}
	}
}
