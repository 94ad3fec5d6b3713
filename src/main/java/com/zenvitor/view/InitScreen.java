/*
 * Drives the splash screen. initView shows a start image: a saved file from app storage if it
 * decodes, otherwise the asset of the same name, sized to the screen values Main stores. initEvent
 * first sorts the network access mode into the shared NetWork singleton, then calls
 * VersionUtil.loadNewVersion, then starts a one-second timer thread whose message makes MyHandler
 * open home_class and finish. LoadImageTask writes a download under the same file name that
 * showStartImage reads, so a saved download takes the place of the asset image on later starts.
 */
package com.zenvitor.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.mivolor.R;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.base.NetWork;
import com.zenvitor.bitmapfun.util.ImageResizer;
import com.zenvitor.util.MyLog;
import com.zenvitor.util.Utils;
import com.zenvitor.util.VersionUtil;
import com.zenvitor.vo.ProgressInfo;
import com.zenvitor.vo.VersionVo;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 启动界面
 * 
 * 
 */
public class InitScreen extends BaseActivity {

	protected ImageView bg_image;
	private VersionVo mVersionVo = null;
	/**
	 * goToMainScreen passes this to Intent.setClass, so it must be set before the timer message is
	 * handled.
	 */
	protected Class home_class;// 要跳到那个界面
	boolean isReady = true;
	ProgressInfo progressInfo = new ProgressInfo();
	/**
	 * Created with the activity, so it posts to the thread that builds the activity, which is
	 * where goToMainScreen must run.
	 */
	private MyHandler mHandler = new MyHandler(this);
	private boolean mIsLogining = false;
	public final int OUT_TIME_DEFAULT = 3 * 1000;
	public final int OUT_TIME_NORMAL = 2 * 1000;
	boolean isWaiting = true;
	private final String startImageUrl = "startImage.png";

	@Override
	public void init() {
		setContentView(R.layout.init_screen);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	protected void initEvent() {
		// 1：网络检测与设置
		netInit(this);
		// 2：更新检测
		VersionUtil.loadNewVersion(this);
		// Starts only after both steps above return, so the one-second wait counts from then.
		new MyThread().start();
	}

	/**
	 * 获取手机APN（接入网络点）：WiFi时返回wifi，否则返回接入点名称，取不到时返回空串
	 * 
	 * @param application
	 * @return
	 */
	public static String getAPN(Context application) {
		// Stays empty when there is no active network, when the extra info is null, or when any
		// exception is raised.
		String apn = "";
		try {
			ConnectivityManager cm = (ConnectivityManager) application
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				String netType = info.getTypeName();
				// The type name is lowercased first, so "WIFI" and "WiFi" both give "wifi".
				if (netType.toLowerCase().equals("wifi")) {
					apn = "wifi";
				} else {
					apn = info.getExtraInfo();
				}

				if (apn == null) {
					apn = "";
				}
			}
		} catch (Exception e) {
		}
		return apn;
	}

	private final static String STR_PROXY_CMWAP = "10.0.0.172"; // CMWAP
	private final static String STR_PROXY_CTWAP = "10.0.0.200"; // CTWAP
	private final static int IP_MAX_LENGTH = 3;

	// 接入方式：1 直连，2 CMWAP，3 CTWAP，4 WiFi
	private void netInit(Context application) {
		String apn = InitScreen.getAPN(application);
		MyLog.LogI("GprsGhoice"
				+ Integer.toString(NetWork
						.getInstance().getGprsChoice()));
		MyLog.LogI("NetworkInfo APN", apn);
		// Choice 4 with no proxy and port 0 also makes the block below skip, because that block
		// runs only when the choice is not 4.
		if (apn.equals("wifi")) {
			NetWork.getInstance().setGprsChoice(4);
			NetWork.getInstance().setProxy(null);
			NetWork.getInstance().setPort(0);
		}

		MyLog.LogI("GprsGhoice+WIFI:"
				+ Integer.toString(NetWork
						.getInstance().getGprsChoice()));

		// Runs whenever the stored choice is not 4 and reads the system default proxy host and
		// port.
		if (NetWork.getInstance().getGprsChoice() != 4) {

			NetWork.getInstance().setProxy(Proxy.getDefaultHost());
			NetWork.getInstance().setPort(Proxy.getDefaultPort());
			// 手机接入点配置
			if (NetWork.getInstance().getProxy() == null) {
				NetWork.getInstance().setGprsChoice(1);
				NetWork.getInstance().setPort(0);
			} else if (compareProxy(NetWork.getInstance().getProxy(),
					STR_PROXY_CMWAP)) {// 移动接入点配置
				NetWork.getInstance().setGprsChoice(2);
			} else if (compareProxy(NetWork.getInstance().getProxy(),
					STR_PROXY_CTWAP)) {// 电信接入点
				NetWork.getInstance().setGprsChoice(3);
			} else {// 其他接入点
				NetWork.getInstance().setGprsChoice(1);
				NetWork.getInstance().setProxy(null);
				NetWork.getInstance().setPort(0);
			}
		}

		MyLog.LogI("GprsGhoice_DONE:"
				+ Integer.toString(NetWork
						.getInstance().getGprsChoice()));
		MyLog.LogI("Globe.port:" + NetWork.getInstance().getPort());
	}

	private boolean compareProxy(String org, String aim) {
		if (org != null && aim != null) {
			ArrayList<String> tempOrg = Utils
					.splitTrimString(org, ".");
			ArrayList<String> tempAim = Utils
					.splitTrimString(aim, ".");

			if (tempOrg.size() == tempAim.size()) {
				for (int i = 0; i < tempOrg.size(); i++) {
					if (tempOrg.get(i).length() > IP_MAX_LENGTH
							|| tempAim.get(i).length() > IP_MAX_LENGTH) {
						return false;
					}
					try {
						int orgValue = Integer.parseInt(tempOrg.get(i));
						int aimValue = Integer.parseInt(tempAim.get(i));
						if (orgValue != aimValue) {
							return false;
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * 跳转到主界面
	 */
	private void goToMainScreen() {
		final Intent intent = new Intent();
		intent.setClass(InitScreen.this, home_class);
		// The transition is overridden after startActivity, and finish() removes the splash, so
		// Back from the next screen does not return here.
		startActivity(intent);
		overridePendingTransition(R.anim.fade, R.anim.hold);
		System.out.println("go to mainScreen");
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initView() {
		bg_image = ((ImageView) findViewById(R.id.bg_image));
		this.showStartImage();

	}

	@Override
	protected void showFragment() {

	}

	/**
	 * 读取文件存储的图片数据转换成图片
	 * 
	 * @param fileName
	 * @return 本地保存的启动图，读取失败时返回null
	 */
	public Bitmap readFileData(String fileName) {
		// Returns null when the file is missing from app-private storage or fails to decode;
		// closing again in finally after the close in the try block has no further effect.
		FileInputStream fin = null;
		Bitmap bitmap = null;
		try {
			fin = openFileInput(fileName);
			bitmap = ImageResizer.decodeSampledBitmapFromStream(fin,
					Main.screenWidth, Main.scrrenHeight);
			fin.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fin != null) {
					fin.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * 取得asset中存入的图片对象
	 * 
	 * @param fileName
	 * @return
	 */
	public Bitmap getImageFromAsset(String fileName) {
		// Returns null when the asset is missing or fails to decode; the stream is closed in every
		// case.
		InputStream in = null;
		Bitmap bitmap = null;
		try {
			in = getResources().getAssets().open(fileName);
			bitmap = ImageResizer.decodeSampledBitmapFromStream(in,
					Main.screenWidth, Main.scrrenHeight);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * 显示启动图，如果本地文件不存在或者加载的网络图没有成功，则显示asset中的图片
	 */
	private void showStartImage() {
		Bitmap bitmap = this.readFileData(startImageUrl);
		if (bitmap == null) {
			bitmap = this.getImageFromAsset(startImageUrl);
		}
		// If both sources fail, a null bitmap is set and the view shows no image.
		bg_image.setImageBitmap(bitmap);
	}

	/**
	 * 下载启动图并保存到本地文件
	 * 
	 */
	class LoadImageTask extends AsyncTask<String, Void, Void> {
		private String mImageUrl;

		@Override
		protected Void doInBackground(String... params) {
			// The first parameter is the image URL, so execute must get at least one argument.
			mImageUrl = params[0];
			this.downloadImage(mImageUrl);
			return null;
		}

		private void downloadImage(String imageUrl) {
			InputStream in = null;
			FileOutputStream fos = null;
			HttpURLConnection con = null;
			try {
				URL url = new URL(imageUrl);
				con = (HttpURLConnection) url.openConnection();
				// Waits up to 5 seconds to connect and 15 seconds between reads before failing.
				con.setConnectTimeout(5000);
				con.setReadTimeout(15000);
				con.setDoInput(true);
				con.setDoOutput(false);
				in = new BufferedInputStream(con.getInputStream());
				// MODE_PRIVATE replaces any earlier file of this name, which is the one
				// showStartImage reads on the next start.
				fos = InitScreen.this.openFileOutput(startImageUrl,
						Context.MODE_PRIVATE);
				byte[] b = new byte[1024];
				int length;
				while ((length = in.read(b)) != -1) {
					fos.write(b, 0, length);
					fos.flush();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
					if (in != null) {
						in.close();
					}
					if (con != null) {
						con.disconnect();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	class MyHandler extends Handler {
		/**
		 * Holds the activity weakly; if it has been collected, a message only clears isWaiting.
		 */
		private WeakReference<InitScreen> mWRActivity;

		public MyHandler(InitScreen activity) {
			super();
			mWRActivity = new WeakReference<InitScreen>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			isWaiting = false;
			InitScreen act = mWRActivity.get();
			if (act != null) {
				act.goToMainScreen();
			}
		}
	}

	class MyThread extends Thread {

		@Override
		public void run() {
			try {
				// Sleeps off the main thread; an interruption is logged and the check below still
				// runs.
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The jump to the next screen is requested only if isBackground() returns true at this
			// moment; otherwise this thread schedules nothing.
			if (isBackground()) {
				mHandler.sendEmptyMessage(0);
			}
		}
	}
}
