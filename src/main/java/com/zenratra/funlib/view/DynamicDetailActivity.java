/*
 * Shows a DynamicDetailFragment in content_LinearLayout with the intent extras as arguments.
 */
package com.zenratra.funlib.view;

import android.support.v4.app.FragmentTransaction;

import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.DLJListFragment;
import com.zenratra.funlib.fragment.detail.DynamicDetailFragment;
import com.zenvitor.base.BaseActivity;

/**
 * 博物馆动态详情
 */
public class DynamicDetailActivity extends BaseActivity{

	String url;
	DLJListFragment dynamicDetailFragment;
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
		// This local transaction shadows the inherited ft field, so each call commits its own.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		
		if(dynamicDetailFragment==null){
			dynamicDetailFragment = new DynamicDetailFragment();
		}
		// Arguments are set on every call, including when the fragment instance is reused.
		dynamicDetailFragment.setArguments(getIntent().getExtras());
		ft.add(R.id.content_LinearLayout, dynamicDetailFragment);
		ft.commit();
	}

}
