/*
 * Shows a MovableDetailFragment with the intent extras; WENWU_TITLE and WENWU_URL are the extra
 * keys callers use.
 */
package com.zenratra.funlib.view;

import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.detail.MovableDetailFragment;
import com.zenvitor.base.BaseActivity;

public class MovableDetailActivity extends  BaseActivity {
	public static final String WENWU_TITLE = "title";
	public static final String WENWU_URL = "url";
	
	MovableDetailFragment movableDetailFragment;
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
		if(movableDetailFragment==null){
			movableDetailFragment = new MovableDetailFragment();
			movableDetailFragment.setArguments(getIntent().getExtras());
		}
		// Uses the inherited transaction ft and adds rather than replaces.
		ft.add(R.id.content_LinearLayout, movableDetailFragment);
		ft.commit();
		
	}

}
