/*
 * Runs a fixed setup. onCreate fills dm and imageFetcher and then calls init, which must call
 * setLayoutRes because onCreateView inflates that id. onCreateView saves the inflater, inflates
 * the layout, calls initView with the root and then initEvent, and calls getData only when isFrist
 * is true. Messages sent to handler reach handlerMessage, which does nothing unless overridden.
 */
package com.zenvitor.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.util.MyLog;
import com.zenvitor.util.Utils;

/**
 * Fragment基类：onCreate调用init（在其中setLayoutRes），onCreateView加载布局后调用
 * initView、initEvent，isFrist为true时再调用getData；handler的消息交给handlerMessage处理
 */
public abstract class BaseFragment extends Fragment {

	protected String TAG = getClass().getSimpleName();

	/** 为true时，第一次显示就加载数据 */
	protected boolean isFrist;

	/**
	 * Stays 0 unless init calls setLayoutRes; inflating id 0 fails because no resource has that
	 * id.
	 */
	private int layoutRes;

	protected DisplayMetrics dm;

	/** 图片加载器，init()之前已创建 */
	protected ImageFetcher imageFetcher;

	protected LayoutInflater inflater;

	/** 加载数据时对话框显示的文字 */
	protected String message;

	/** 当前数据的md5，请求时用来判断数据是否更新 */
	protected String md5;

	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			handlerMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dm = getResources().getDisplayMetrics();
		imageFetcher = Utils.setImageFetcher(TAG, getActivity());
		init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// Passing false keeps the root unattached; the fragment manager adds it to the container
		// itself.
		View root = inflater.inflate(layoutRes, container, false);
		initView(root);
		initEvent();
		// onCreateView runs again whenever the view is rebuilt, for example after coming back from
		// the back stack, so with isFrist true getData repeats each time.
		if (isFrist) {
			getData();
		}
		return root;
	}

	protected void setLayoutRes(int layoutRes) {
		this.layoutRes = layoutRes;
	}

	protected void setMessage(String message) {
		this.message = message;
	}

	protected abstract void init();

	protected abstract void initView(View root);

	protected abstract void initEvent();

	protected abstract void getData();

	protected void handlerMessage(Message msg) {
	}

	protected void showDialog(Context context, String message) {
		MyLog.showDialog(context, message);
	}

	protected void dismissDialog() {
		MyLog.dismissDialog();
	}

	public void showItemActivity(Bundle bundle, Class<?> cls) {
		Intent intent = new Intent(getActivity(), cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	public void showItemActivity(Class<?> cls) {
		showItemActivity(null, cls);
	}

	public void showItemActivityForResult(Class<?> cls, int requestCode) {
		showItemActivityForResult(null, cls, requestCode);
	}

	/**
	 * Uses the fragment's own startActivityForResult, so the result is delivered to this
	 * fragment's onActivityResult.
	 */
	public void showItemActivityForResult(Bundle bundle, Class<?> cls, int requestCode) {
		Intent intent = new Intent(getActivity(), cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}
}
