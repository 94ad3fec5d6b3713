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

	public WifiAdmin(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public void startScan() {
		wifiManager.startScan();
	}

	public List<ScanResult> getWifiList() {
		List<ScanResult> results = wifiManager.getScanResults();
		return results == null ? new ArrayList<ScanResult>() : results;
	}

	/** 当前连接网络的BSSID，未连接时为空串 */
	public String getBSSID() {
		WifiInfo info = wifiManager.getConnectionInfo();
		return info == null || info.getBSSID() == null ? "" : info.getBSSID();
	}

	/** 连接第index个已配置的网络 */
	public void connetionConfiguration(int index) {
		List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
		if (configurations == null || index < 0 || index >= configurations.size()) {
			return;
		}
		wifiManager.enableNetwork(configurations.get(index).networkId, true);
	}
}
