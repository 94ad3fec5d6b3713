/*
 * Chooses a detail fragment from the "museum_list_type" extra and shows it with all the extras as
 * arguments. "museum_ww_list" selects DLJWenWuDetailFragment, "museum_zl_list"
 * MuseumZhanLanDetailFragment and "museum_zx_list" MuseumZhanXunDetailFragment.
 */
package com.zenratra.funlib.view;

import android.os.Bundle;

import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.detail.DLJWenWuDetailFragment;
import com.zenratra.funlib.fragment.museum.MuseumZhanLanDetailFragment;
import com.zenratra.funlib.fragment.museum.MuseumZhanXunDetailFragment;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.base.BaseFragment;

public class DLJWenWuDetailActivity extends BaseActivity {

	BaseFragment wenWuDetailFragment;
	Bundle bundle;
	String type;

	@Override
	protected void init() {
		setContentView(R.layout.general);
		bundle = getIntent().getExtras();
		if (bundle != null) {
			type = bundle.getString("museum_list_type");

		}

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void showFragment() {
		// type is read in init from the extras; a new fragment is built on every call, not reused.
		if (type.equals("museum_ww_list")) {
			wenWuDetailFragment = new DLJWenWuDetailFragment();
		} else {// 展览或者展训
			if (type.equals("museum_zl_list")) {
				wenWuDetailFragment = new MuseumZhanLanDetailFragment();
			} else if (type.equals("museum_zx_list")) {
				wenWuDetailFragment = new MuseumZhanXunDetailFragment();
			}
		}
		wenWuDetailFragment.setArguments(bundle);
		replaceFragment(wenWuDetailFragment);
	}

}
