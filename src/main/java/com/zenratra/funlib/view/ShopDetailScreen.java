/*
 * Shows a product's details by hosting a ShopDetailScreenFragment in the general layout and
 * passing the intent's extras to it as arguments.
 */
package com.zenratra.funlib.view;

import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.detail.ShopDetailScreenFragment;
import com.zenvitor.base.BaseActivity;

/**
 * 商品详情
 * 
 */
public class ShopDetailScreen extends BaseActivity {
	ShopDetailScreenFragment fragment;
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
		ft = getSupportFragmentManager().beginTransaction();
		// The fragment is added only once, and every call still commits the transaction.
		if (fragment == null){
			fragment = new ShopDetailScreenFragment();
			fragment.setArguments(getIntent().getExtras());
			ft.add(R.id.content_LinearLayout, fragment);
		}
		ft.commit();
	}
}
