/*
 * Hosts the search screen. init sets the general layout, and showFragment runs the base step first
 * and then places NJSearchFragment in it.
 */
package com.zenratra.njmuseum.search;

import com.zenratra.njmuseum.R;
import com.zenvitor.base.BaseActivity;

/**
 * 描述： 搜索
 */
public class NJSearchActivity extends BaseActivity {
	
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
		super.showFragment();
		replaceFragment(new NJSearchFragment());
	}
	 
 
}
