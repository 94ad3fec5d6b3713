/*
 * Entry activity that stores screen width, height and density in static fields, then calls
 * childInit to set navigationClass, initClass and tuiSongServiceClass. It ensures a device id is
 * saved and starts the push service when isOpenTuiSong is true. It then opens navigationClass if
 * one is set and the saved navigation code is below the package versionCode, and initClass in
 * every other case, before finishing itself.
 */
package com.zenvitor.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.mivolor.R;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.util.StoreShareValue;
import com.zenvitor.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.common.Log;

/**
 * 启动界面
 * 
 * 
 */
public class Main extends Activity {

	protected Class navigationClass;// 引导界面
	protected Class initClass;// 加载界面
	protected Class tuiSongServiceClass;

	public static int FULL_SCREEN_WIDTH = 0;
	public static int screenWidth, scrrenHeight, density;// 像素密度

	protected boolean isOpenTuiSong = true;// 默认开启推送服务

	public boolean isOpenTuiSong() {
		return isOpenTuiSong;
	}

	public void setOpenTuiSong(boolean isOpenTuiSong) {
		this.isOpenTuiSong = isOpenTuiSong;
	}

	/**
	 * 子类在此设置界面类和推送服务类
	 */
	protected void childInit() {
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.LOG = true;
		MobclickAgent.onError(this);

		// /获取当前屏幕像素
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels; // 屏幕宽度（像素）
		scrrenHeight = metric.heightPixels; // 屏幕高度（像素）
		density = metric.densityDpi; // 屏幕密度（120 / 160 / 240）

		// The three class fields are read right after this call; when a required one is null,
		// NullPointerException is thrown.
		childInit();// 设置界面类和推送服务类

		// 检查ID是否为空
		String deviceId = DLJShareValueManager.getDeviceId(this);

		// A null or empty saved id is replaced by StoreShareValue.getSerialNumber() and saved.
		if (deviceId == null || "".equals(deviceId) || deviceId.length() <= 0) {
			deviceId = StoreShareValue.getSerialNumber();
			DLJShareValueManager.saveDeviceId(Main.this, deviceId);
		}

		// 打开推送服务
		if (isOpenTuiSong) {
			if (tuiSongServiceClass == null) {
				throw new NullPointerException(
						"推送服务类为null,请在Main继承类的childInit()方法中设置推送服务类");
			}

			Intent i = new Intent();
			i.setClass(this, tuiSongServiceClass);
			startService(i);
		}

		// 1、是否跳转至引导界面
		int isFirst = DLJShareValueManager.getNavigationCode(this
				.getApplicationContext());
		// For example, a saved code of 3 with versionCode 5 opens the guide, and a saved code of 5
		// opens initClass. If package info is null, versionCode is 0, so the guide opens only for
		// a negative saved code.
		final int versionCode = Utils.getPackageInfo(this) == null ? 0 : Utils
				.getPackageInfo(this).versionCode;
		if (navigationClass != null) {
			if (isFirst < versionCode) {
				Intent intent = new Intent();
				intent.setClass(this, navigationClass);
				startActivity(intent);
			} else {
				if (initClass == null) {
					throw new NullPointerException("初始化界面initClass为空,");
				}
				startActivity(new Intent().setClass(this, initClass));

			}
		} else {
			if (initClass == null) {
				throw new NullPointerException("初始化界面initClass为空,");
			}
			startActivity(new Intent().setClass(this, initClass));
		}
		// finish() comes before the transition is overridden, so the fade applies to leaving this
		// screen.
		finish();
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
