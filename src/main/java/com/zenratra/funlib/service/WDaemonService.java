/*
 * Polls a server for push notifications in the background and opens a navigation screen for new
 * ones. onCreate starts a worker thread (run) that sleeps tui_song_time ms and then posts an empty
 * message to MainHandler. MainHandler handles that message on the thread that created it in
 * onCreate. It builds a POST with the device id, the last seen id and the app label, and hands it
 * to DLJDataAcquisition with a WTuiSongParser that reports back to showActivytHandler as
 * REQUEST_DETAIL. showActivytHandler saves the returned last id so the next poll resumes after it,
 * then acts on the first item. The loop ends when onDestroy clears mIsRunning or setUpdate(false)
 * is called.
 */
package com.zenratra.funlib.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.zenratra.funlib.R;
import com.zenratra.funlib.manager.WShareValueManager;
import com.zenratra.funlib.parser.WTuiSongParser;
import com.zenratra.funlib.view.WNavigationActivity;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.listener.IBDLocation;
import com.zenvitor.manager.DLJDataAcquisition;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.mapRoutePlan.Navigation;
import com.zenvitor.util.MyLog;
import com.zenvitor.util.RequestPost;
import com.zenvitor.util.StoreShareValue;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.TuiSongVo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WDaemonService extends Service implements Runnable, IBDLocation {

	private final static int REQUEST_DETAIL = 1; // 数据详情
	private final static int REQUEST_LIST = 2; // 数据列表

	/**
	 * Must be non-null and non-empty by the time MainHandler handles a message, or handleMessage
	 * throws NullPointerException; childInit runs before the thread starts, so a subclass can set
	 * it there.
	 */
	protected String PARAMETER_UPDATE_PTYPE_VALUE = "智慧导览";

	private Thread mCurrentThread = null; // 当前线程
	private boolean mIsRunning = false;// 控制开始暂停
	private boolean mIsFirst = true;
	/**
	 * Second loop condition of run; after setUpdate(false) the current sleep-and-post iteration
	 * still completes, then the thread exits.
	 */
	private boolean mUpdate = true;
	/**
	 * Static, so shared across instances; overwritten both on every poll from stored values and by
	 * each onReceiveLocation.
	 */
	static String latitude = "0"; // 纬度
	static String longitude = "0"; // 经度
	private DLJDataAcquisition data;
	private TuiSongVo tuiSongVo = null;// 记录推送信息
	private Navigation navigation; // 百度地图定位
	/**
	 * Milliseconds between polls, default 1000; setLocation also scales it into the location
	 * interval.
	 */
	private int tui_song_time = 1000; // 推送时间
	private MainHandler mHandler = null;
	/**
	 * True from onCreate until onDestroy; static so other code can check it without a service
	 * reference.
	 */
	public static boolean isStart = false;
	SoundPool soundPool;
	/**
	 * Sample id returned by soundPool.load, passed to play when a notification arrives.
	 */
	int id;
	static boolean mPauseWork = false;
	static boolean isCancel = true;

	public int getTui_song_time() {
		return tui_song_time;
	}

	public void setTui_song_time(int tui_song_time) {
		this.tui_song_time = tui_song_time;
	}

	public TuiSongVo getTuiSongVo() {
		return tuiSongVo;
	}

	public void setTUiSongVo(TuiSongVo _tuiSongVo) {
		tuiSongVo = _tuiSongVo;
	}

	/**
	 * Synchronized because the worker thread reads these flags while setters may run on another
	 * thread; the lock also makes the new value visible to that thread.
	 */
	public synchronized boolean isUpdate() {
		return mUpdate;
	}

	public synchronized void setUpdate(boolean update) {
		mUpdate = update;
	}

	public synchronized boolean isFirst() {
		return mIsFirst;
	}

	public synchronized void setIsFirst(boolean isFirst) {
		mIsFirst = isFirst;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Hook called first in onCreate, before the polling thread exists; the base version does
	 * nothing.
	 */
	protected void childInit() {

	}

	// 本应用进程处于前台时返回 true
	protected boolean isBackground() {
		boolean isInBackground = false;
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
		// Stops at the first process whose name equals the package name; if none matches, the
		// result stays false.
		for (RunningAppProcessInfo appProcess : runningProcesses) {
			if (appProcess.processName.equals(getPackageName())) {
				// Only IMPORTANCE_FOREGROUND gives true; a visible or service-level importance
				// returns false.
				if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					isInBackground = true;
				}
				break;
			}
		}
		return isInBackground;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		super.onCreate();

		childInit();

		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
		id = soundPool.load(this, R.raw.pixiedust, 0);

		data = new DLJDataAcquisition(this);
		// These must be set before start(): run reads mIsRunning at once and posts to mHandler
		// after the first sleep, so a null handler would fail there.
		mIsRunning = true;
		isStart = true;
		mHandler = new MainHandler(this);
		mCurrentThread = new Thread(this);
		mCurrentThread.start();

	}

	@Override
	public void onDestroy() {
		// The thread is not interrupted, so it finishes its current sleep and may post one more
		// message before the loop sees false.
		mIsRunning = false;
		isStart = false;
		soundPool.release();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void run() {

		while (mIsRunning && isUpdate()) {
			try {
				MyLog.LogI("TUISONG", "RUN");
				// The sleep comes first, so the first poll happens tui_song_time ms after
				// onCreate, not at once.
				Thread.sleep(tui_song_time);
				// The message carries no data; handleMessage ignores its contents and treats every
				// message as "poll now".
				Message msg = mHandler.obtainMessage();
				mHandler.sendMessage(msg);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Static and holding a WeakReference, so queued messages do not keep the service alive; if it
	 * was collected, the message is dropped.
	 */
	private static class MainHandler extends Handler {

		// 弱引用
		WeakReference<WDaemonService> mBaseController = null;

		MainHandler(WDaemonService baseController) {
			mBaseController = new WeakReference<WDaemonService>(baseController);
		}

		@Override
		public void handleMessage(Message msg) {
			WDaemonService baseController;
			baseController = mBaseController.get();
			if (baseController != null) {
				if (baseController.PARAMETER_UPDATE_PTYPE_VALUE == null || "".equals(baseController.PARAMETER_UPDATE_PTYPE_VALUE)) {
					throw new NullPointerException("应用名称为空, " + " 请在继承类childInit()方法中设置PARAMETER_UPDATE_PTYPE_VALUE,");
				}
				// With no stored device id, nothing is sent for this tick.
				String deviceId = StoreShareValue
						.getString("DEVICE_ID", "", baseController, "MUSEUM_SHARE");
				// Refreshed from stored values on every tick, but not added to the request built
				// below.
				latitude = "" + DLJShareValueManager.getLatitude(baseController);

				longitude = "" + DLJShareValueManager.getLongitude(baseController);

				if (deviceId != null && deviceId.length() > 0) {
					RequestPost requestPost = new RequestPost();
					requestPost.setUrl(BaseApplication.HOME_ADDRESS_ONE + "/AppleNS/GetNotification.aspx");
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					// The server receives the stored id with "android" prepended.
					nameValuePairs.add(new BasicNameValuePair("DeviceID", "android" + deviceId));

					// 第一次取最后一条消息的id 为 0 以后为上次返回列表中最后一个的id
					String lastId = StoreShareValue.getString("LASTID", "0", baseController,
							"MUSEUM_SHARE");

					nameValuePairs.add(new BasicNameValuePair("LastID", lastId));

					String appName = null;

					// Stays null if package info is unavailable, and is then sent as a null value.
					if (baseController != null && Utils.getPackageInfo(baseController) != null
							&& Utils.getPackageInfo(baseController).applicationInfo != null) {
						appName = Utils.getPackageInfo(baseController).applicationInfo
								.loadLabel(baseController.getPackageManager()).toString();
					}
					nameValuePairs.add(new BasicNameValuePair("AppName", appName));
					nameValuePairs.add(new BasicNameValuePair("Delay", "1"));
					nameValuePairs.add(new BasicNameValuePair("MaxRcd", "5"));

					requestPost.setNameValuePair(nameValuePairs);
					requestPost.setService(true);

					baseController.data.getDetailData(new WTuiSongParser(baseController.showActivytHandler, requestPost,
							REQUEST_DETAIL, baseController), false, -1);

				}

			}

		}

	}

	@Override
	public void onReceiveLocation(BDLocation location) {

		// Converted to String and then parsed to float for storage, so the stored value keeps only
		// float precision, e.g. 39.9042123 is stored as about 39.904213.
		latitude = location.getLatitude() + "";
		longitude = location.getLongitude() + "";

		DLJShareValueManager.saveLocationInfo(Float.parseFloat(latitude), Float.parseFloat(longitude), this);
		DLJShareValueManager.saveAddress(this, location.getAddrStr());
		DLJShareValueManager.saveCurrentCity(this, location.getCity());
	}

	private void setLocation() {
		// The interval is tui_song_time*60*24; with the default 1000 that is 1,440,000 ms, or 24
		// minutes.
		navigation.createLocationClient(this, tui_song_time * 60 * 24);
	}

	/**
	 * Receives parsed poll results from WTuiSongParser on the thread that created this handler.
	 */
	Handler showActivytHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case REQUEST_DETAIL:
				TuiSongVo ts = (TuiSongVo) msg.obj;
				if (ts != null) {
					// The last id is saved even when the item list is empty, so the next request
					// asks only for newer messages.
					StoreShareValue.putString("LASTID", ts.getLastID() + "", WDaemonService.this,
							"MUSEUM_SHARE");
				}
				if (ts != null) {
					int size = ts.getSearchItems().size();
					if (size != 0) {
						// Only the first returned item is acted on; any others are ignored.
						TuiSongVo tss = (TuiSongVo) ts.getSearchItems().get(0);
						String oldId = WShareValueManager.getWNavigationId(WDaemonService.this);
						String oldCmd = WShareValueManager.getWNavigationCmd(WDaemonService.this);
						// 取消绑定 关闭服务
						if (tss.getCmd().equals("DelBind")) {
							cancelBind();
							stopSelf();
							return;
						}
						// 不能打开的不打开
						if (tss.getId() == null || tss.getId().equals("")) {
							return;
						}
						// 重复的不再执行
						if (tss.getCmd().equals(oldCmd) && tss.getId().equals(oldId)) {
							return;
						}

						// The sound plays only when the app is in the foreground and the user's
						// audio setting is on.
						if (isBackground()) {
							if (WShareValueManager.isAudio(WDaemonService.this)) {
								soundPool.play(id, 1.0f, 1.0f, 0, 0, 1.0f);
							}
						}

						if (isBackground()) {
							WShareValueManager.putWNavigationId(WDaemonService.this, tss.getId());
							WShareValueManager.putWNavigationCmd(WDaemonService.this, tss.getCmd());
							wstartActivity(WDaemonService.this, tss);
						}
					}

				}

				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	// 打开推送消息得Activity
	private void wstartActivity(Context context, TuiSongVo tuisong) {
		Intent intent = new Intent(context, WNavigationActivity.class);
		// Required because the context is a Service, which has no activity task to start into.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The notification item travels as an extra, so TuiSongVo must be Serializable or
		// Parcelable for putExtra to accept it.
		intent.putExtra("tuisong", tuisong);
		context.startActivity(intent);
	}

	// 取消绑定
	private void cancelBind() {
		// Clearing the stored id and cmd also resets the duplicate check, so the same command can
		// open again after rebinding.
		WShareValueManager.putWNavigationId(this, "");
		WShareValueManager.putWNavigationCmd(this, "");
		WShareValueManager.putBinddingId(this, "");
		WShareValueManager.putBinding(this, false);
		System.err.println("取消绑定");
	}
}
