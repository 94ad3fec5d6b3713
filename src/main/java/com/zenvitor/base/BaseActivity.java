/*
 * Sets up each screen in a fixed order. onCreate fills dm with the screen metrics and gets the
 * shared background music, then calls init, initView and initEvent, and only then opens a fragment
 * transaction in ft before showFragment. Both setContentView overloads run dhroid injection right
 * after the layout is set, so init must set the layout before initView uses injected fields.
 * Messages sent to handler reach handlerMessage, whose default closes the progress dialog.
 */
package com.zenvitor.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;

import com.mivolor.R;
import com.zenvitor.util.BackgroundMusic;
import com.zenvitor.util.MyLog;

import net.duohuo.dhroid.ioc.InjectUtil;

/**
 * Activity基类：onCreate依次调用init、initView、initEvent、showFragment，
 * handler的消息交给handlerMessage处理
 */
public abstract class BaseActivity extends FragmentActivity {

	protected String TAG = getClass().getSimpleName();

	protected FragmentTransaction ft;

	protected DisplayMetrics dm = new DisplayMetrics();

	protected BackgroundMusic bm;

	/**
	 * The handler is created while the activity is constructed, so it uses the main thread's
	 * Looper and handlerMessage runs on the main thread.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			handlerMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		bm = BackgroundMusic.getInit(this);
		// ft is not created yet during these three calls, so they must not use it.
		init();
		initView();
		initEvent();
		// 子类的showFragment可直接用ft添加fragment并提交
		ft = getSupportFragmentManager().beginTransaction();
		showFragment();
	}

	/** 设置布局，初始化数据 */
	protected abstract void init();

	protected abstract void initView();

	protected abstract void initEvent();

	/** 显示fragment，默认不做处理 */
	protected void showFragment() {
	}

	/**
	 * Subclasses that override this should call super to keep the dialog closing when a message
	 * arrives.
	 */
	protected void handlerMessage(Message msg) {
		MyLog.dismissDialog();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		InjectUtil.inject(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		InjectUtil.inject(this);
	}

	public void showItemActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void showItemActivity(Bundle bundle, Class<?> cls) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	public void showItemActivityForResult(Bundle bundle, Class<?> cls, int requestCode) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}

	/** 把fragment放入布局general的容器中 */
	protected void replaceFragment(Fragment fragment) {
		replaceFragment(fragment, false);
	}

	/** addToBackStack为true时，返回键回到上一个fragment */
	protected void replaceFragment(Fragment fragment, boolean addToBackStack) {
		// Each call starts a new transaction and overwrites ft, because a committed transaction
		// cannot be reused.
		ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.content_LinearLayout, fragment);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commit();
	}

	/** 显示进度对话框（与Activity.showDialog(int)不同） */
	public void showDialog(Context context, String message) {
		MyLog.showDialog(context, message);
	}

	public void dismissDialog() {
		MyLog.dismissDialog();
	}

	/** 本应用进程处于前台时返回true */
	public boolean isBackground() {
		return BackgroundMusic.isBackground(this);
	}
}
