/*
 * Shows the single fragment that CreaterFunFactory returns for a fixed key, placed in the general
 * layout.
 */
package com.zenratra.funlib.view;

import com.zenratra.funlib.R;
import com.zenratra.funlib.factory.CreaterFunFactory;
import com.zenvitor.base.BaseActivity;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity{

	CreaterFunFactory createFunFactory;
	@Override
	protected void init() {
		setContentView(R.layout.general);
		createFunFactory = new CreaterFunFactory(this);
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void showFragment() {
		// Uses the factory created in init, so init must have run first.
		replaceFragment(createFunFactory.createrFun("fc3c5c0817ea2e9f22445506eb6a6762"));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the factory reference once the activity is torn down.
		createFunFactory = null;
	}
}
