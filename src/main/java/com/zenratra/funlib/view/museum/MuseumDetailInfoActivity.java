/*
 * Shows museum information in a window that the user can close by touching outside it. init
 * inflates the general layout, keeps the intent extras and the info type, and forces the content
 * area to a fixed height. The other lifecycle hooks are empty.
 */
package com.zenratra.funlib.view.museum;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zenratra.funlib.R;
import com.zenvitor.base.BaseActivity;

/**
 * 博物馆信息
 */
public class MuseumDetailInfoActivity extends BaseActivity {

	/** bundle的key值 博物馆信息类型 */
	public static final String BUNDLE_KEY_MUSEUM_TYPE = "museumType";
	/** bundle的key值 博物馆名 */
	public static final String BUNDLE_KEY_MUSEUM_NAME = "museumName";
	/** bundle的key值 博物馆地址 */
	public static final String BUNDLE_KEY_MUSEUM_ADDRESS = "museumAddress";
	/** bundle的key值 博物馆开放时间 */
	public static final String BUNDLE_KEY_MUSEUM_OPEN_TIME = "museumOpenTime";
	/** bundle的key值 博物馆邮编 */
	public static final String BUNDLE_KEY_MUSEUM_ZIP_CODE = "museumZipCode";
	/** bundle的key值 博物馆电话 */
	public static final String BUNDLE_KEY_MUSEUM_PHONE = "museumPhone";
	/** bundle的key值 博物馆电子邮箱 */
	public static final String BUNDLE_KEY_MUSEUM_EMAIL = "museumEmail";

	/**
	 * Intent extras, or null when the activity was started without any.
	 */
	Bundle mBundle;

	String mType;

	@Override
	protected void initView() {

	}

	@Override
	protected void initEvent() {

	}

	/**
	 * Silences lint's API-level check for this method, which calls setFinishOnTouchOutside.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void init() {
		setContentView(R.layout.general);
		mBundle = getIntent().getExtras();
		if (mBundle != null) {
			// This is read only when extras exist, so mType stays null otherwise.
			mType = mBundle.getString(BUNDLE_KEY_MUSEUM_TYPE);
		}
		setFinishOnTouchOutside(true);
		// LayoutParams.height is in pixels, so the area is 400 pixels tall whatever the screen
		// density.
		int displayHeight = 400;
		View view = findViewById(R.id.content_LinearLayout);
		// The cast needs the content view's parent in R.layout.general to be a LinearLayout; any
		// other parent type throws ClassCastException here.
		LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) view
				.getLayoutParams();
		layoutParams.height = displayHeight;
	}

	@Override
	protected void showFragment() {

	}

}
