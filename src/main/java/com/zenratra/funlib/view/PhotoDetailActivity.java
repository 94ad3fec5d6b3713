/*
 * Shows a PhotoDetailFragment with the intent extras and passes click callbacks received through
 * IOnClickListener on to it.
 */
package com.zenratra.funlib.view;

import android.os.Bundle;
import android.view.View;

import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.detail.PhotoDetailFragment;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.listener.IOnClickListener;

/**
 * 摄影详情
 */
public class PhotoDetailActivity extends BaseActivity implements IOnClickListener {
	Bundle bundle = null;
	private PhotoDetailFragment photoDetailFragment;//照片详情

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

		if (photoDetailFragment == null) { // 照片详情
			photoDetailFragment = new PhotoDetailFragment();
			if (bundle != null) {
				photoDetailFragment.setArguments(bundle);
			}
		}
		// The fragment is added under the inherited TAG through the inherited transaction ft.
		ft.add(R.id.content_LinearLayout, photoDetailFragment, TAG);
		ft.commit();

	}

	@Override
	public void on_Clicked(View v) {
		// Clicks that arrive before the fragment exists are dropped.
		if (photoDetailFragment != null) {
			photoDetailFragment.on_Clicked(v);
		}
	}
}
