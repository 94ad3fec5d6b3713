/*
 * Shows a DLJDetailFragment built from the intent extras through its newIntance factory.
 */
package com.zenratra.funlib.view;

import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.detail.DLJDetailFragment;
import com.zenvitor.base.BaseActivity;

/**
 * 林珍详情
 */
public class DLJDetailActivity extends  BaseActivity{
	private DLJDetailFragment linZDetailFragment;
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
		showLinZDetailFragment();
	}
	private void showLinZDetailFragment(){
		// Created once per activity instance and reused on later showFragment calls.
		if(linZDetailFragment==null){
			linZDetailFragment = DLJDetailFragment.newIntance(getIntent().getExtras());
		}
		replaceFragment(linZDetailFragment);
	}
}
