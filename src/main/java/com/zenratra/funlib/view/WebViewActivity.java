/*
 * Shows a WebFragment, configured with the intent's extras, in the general layout.
 */
package com.zenratra.funlib.view;

import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.detail.WebFragment;
import com.zenvitor.base.BaseActivity;

public class WebViewActivity extends BaseActivity{
	
	WebFragment fragment;
	
	@Override
	protected void init() {
		setContentView(R.layout.general);
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void showFragment() {
		// Created once, so a later showFragment call replaces the content with the same instance,
		// which keeps its first arguments.
		if(fragment==null){
			fragment=new WebFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		replaceFragment(fragment);
	}

}
