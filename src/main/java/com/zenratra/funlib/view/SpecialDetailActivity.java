/*
 * Shows a topic's detail by building a SpecialDetailFragment from the launching intent's extras
 * and placing it in the general layout.
 */
package com.zenratra.funlib.view;

import android.os.Bundle;

import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.DLJListFragment;
import com.zenratra.funlib.fragment.detail.SpecialDetailFragment;
import com.zenvitor.base.BaseActivity;

/**
 * 专题详情
 *
 */
public class SpecialDetailActivity extends BaseActivity{
	
	Bundle bundle;

	@Override
	protected void init() {
		setContentView(R.layout.general);
		bundle=getIntent().getExtras();
		
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initEvent() {
		
	}

	@Override
	protected void showFragment() {
		 // The bundle read in init is passed as is, so it is null when the intent carried no
		 // extras.
		 DLJListFragment detailFragment = SpecialDetailFragment.newIntance(bundle);
         replaceFragment(detailFragment);
	}

}
