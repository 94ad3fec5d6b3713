/*
 * Lists nearby Wi-Fi networks, one row per distinct SSID, and connects to the tapped one.
 * initEvent starts a handler loop that asks WifiAdmin to scan every second. Each scan-results
 * broadcast rebuilds wifiNames and wifiDevices and refills the adapter, while a network-state
 * broadcast only refreshes the rows. init registers the receiver, and onDestroy unregisters it and
 * stops the loop.
 */
package com.zenratra.njmuseum.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenratra.njmuseum.NJActivity;
import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.util.WifiAdmin;
import com.zenvitor.listener.MyItemClickListener;
import com.zenvitor.packages.widget.MyTitleBar;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;

public class NJWifiListAcitivity extends NJActivity implements AdapterView.OnItemClickListener
{

	private WifiAdmin wifiAdmin;
	/**
	 * wifiNames holds the SSID of each entry in wifiDevices, in the same order, and serves only
	 * the duplicate check; both lists are cleared together on every scan.
	 */
	private List<String> wifiNames = new ArrayList<String>();
	private List<ScanResult> wifiDevices = new ArrayList<ScanResult>();
	BeanAdapter<ScanResult> adapter;
	@InjectView(id = R.id.listView1)
	private ListView listView;
	/**
	 * Self-rescheduling loop: each message starts a scan and queues the next message one second
	 * later, until onDestroy removes pending what-0 messages.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			wifiAdmin.startScan();
			handler.sendEmptyMessageDelayed(0, 1000);
		}
	};
	@InjectView(id = R.id.myTitleBar1)
	private MyTitleBar myTitleBar;

	@Override
	protected void init()
	{
		super.init();
		setContentView(R.layout.wifi_list);
		adapter = new BeanAdapter<ScanResult>(this, R.layout.wifi_item) {
			@Override
			public void bindView(View itemView, int position, ScanResult item)
			{
				ViewUtil.bindView(itemView.findViewById(R.id.ssid), item.SSID);
				ViewUtil.bindView(itemView.findViewById(R.id.status), item.capabilities);
			}
		};

		wifiAdmin = new WifiAdmin(this);
		IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		// The receiver reads wifiAdmin, so wifiAdmin is created before registration.
		registerReceiver(wifiReceiver, filter);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Removing queued messages ends the one-second scan loop; otherwise scans would continue
		// after the activity is destroyed.
		handler.removeMessages(0);
		unregisterReceiver(wifiReceiver);
	}

	private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action))
			{
				List<ScanResult> wcList = wifiAdmin.getWifiList();
				wifiNames.clear();
				wifiDevices.clear();
				int len = wcList.size();
				// The first result for each SSID is kept. For example, results A, B, A yield rows
				// A and B, so row positions match wifiDevices indices.
				for (int i = 0; i < len; i++)
				{
					ScanResult wc = wcList.get(i);
					if (!wifiNames.contains(wc.SSID))
					{
						wifiNames.add(wc.SSID);
						wifiDevices.add(wc);
					}
				}
				// The adapter's contents are replaced, not appended, on each scan.
				adapter.clear();
				adapter.addAll(wifiDevices);
			}
			else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action))
			{
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// A tap on the network whose BSSID matches the current one does nothing; otherwise the row
		// position is passed unchanged to connetionConfiguration.
		if (!wifiAdmin.getBSSID().equals(wifiDevices.get(position).BSSID))
		{
			wifiAdmin.connetionConfiguration(position);
		}
	}

	@Override
	protected void initView()
	{
		myTitleBar.setBackgroundResource(titleBarResId);
		myTitleBar.setTitle("\u7f51\u7edc\u8bbe\u7f6e");
		listView.setAdapter(adapter);
		// MyItemClickListener wraps this activity, which receives the item clicks.
		listView.setOnItemClickListener(new MyItemClickListener(this, this, null));
	}

	@Override
	protected void initEvent()
	{
		// Sends the first message, which starts the scan loop.
		handler.sendEmptyMessage(0);
	}
}
