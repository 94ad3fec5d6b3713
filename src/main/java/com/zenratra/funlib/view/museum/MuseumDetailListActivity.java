/*
 * Hosts one of three museum list fragments in the general layout, chosen by a type string taken
 * from the intent extras. init stores the extras and the type. showFragment then reads that type,
 * so it depends on init having run first. It passes the whole extras bundle to the chosen
 * fragment.
 */
package com.zenratra.funlib.view.museum;

import android.os.Bundle;

import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.museum.MuseumCulturalRelicFragment;
import com.zenratra.funlib.fragment.museum.MuseumZhanLanListFragment;
import com.zenratra.funlib.fragment.museum.MuseumZhanXunListFragment;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.base.BaseFragment;

/**
 * 博物馆展览、展讯、文物的详细列表页
 */
public class MuseumDetailListActivity extends BaseActivity {

	/** 文物类型 */
	public static final String BUNDLE_MUSEUM_WENWU_OBJECK = "museum_ww";
	/** 展览类型 */
	public static final String BUNDLE_MUSEUM_ZHAN_LAN_OBJECK = "museum_zl";
	/** 展讯类型 */
	public static final String BUNDLE_MUSEUM_ZHAN_XUN_OBJECK = "museum_zx";
	/** 博物馆详细列表的类型 */
	public static final String BUNDLE_MUSEUM_LIST_TYPE = "museum_list_type";

	Bundle mBundle;

	String mType;

	@Override
	protected void initView() {

	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void init() {
		setContentView(R.layout.general);
		mBundle = getIntent().getExtras();
		// The intent must carry extras, because getExtras() returns null when none were supplied.
		mType = mBundle.getString(BUNDLE_MUSEUM_LIST_TYPE);
	}

	@Override
	protected void showFragment() {
		BaseFragment baseFragment = null;
		// For example, a type of "museum_zl_list" selects MuseumZhanLanListFragment. The type must
		// be one of these three strings.
		if (mType.equals("museum_ww_list")) {
			baseFragment = new MuseumCulturalRelicFragment();
		} else if (mType.equals("museum_zl_list")) {
			baseFragment = new MuseumZhanLanListFragment();
		} else if (mType.equals("museum_zx_list")) {
			baseFragment = new MuseumZhanXunListFragment();
		}
		// The fragment gets every extra as its arguments, including the list type key.
		baseFragment.setArguments(mBundle);
		replaceFragment(baseFragment);
	}

}
