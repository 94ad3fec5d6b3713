/*
 * Shows a new MuseumDetailFragment, given the intent extras, each time showFragment runs.
 */
package com.zenratra.funlib.view;

import android.os.Bundle;

import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.detail.MuseumDetailFragment;
import com.zenvitor.base.BaseActivity;

public class MuseumDetailActivity extends BaseActivity {

	Bundle bundle;

	@Override
	protected void init() {
		setContentView(R.layout.general);
		bundle = getIntent().getExtras();
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void showFragment() {
		MuseumDetailFragment fragment = new MuseumDetailFragment();
		fragment.setArguments(bundle);
		replaceFragment(fragment);
	}

}
