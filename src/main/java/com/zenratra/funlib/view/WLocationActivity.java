/*
 * Shows an object's location by adding a WLocationWenWuFragment, given the intent's extras, to the
 * general layout.
 */
package com.zenratra.funlib.view;

import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.WLocationWenWuFragment;
import com.zenvitor.base.BaseActivity;

public class WLocationActivity extends BaseActivity{

	private WLocationWenWuFragment locationWenWuFragment;// 导览图地图
	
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
		//显示文物位置
		showLocationWenWuFragmet();
	}
	
    private void showLocationWenWuFragmet() {
    	// ft is an inherited transaction field and is replaced on each call.
    	ft = getSupportFragmentManager().beginTransaction();
		// The fragment and its arguments are created only once; later calls reuse the same
		// instance.
		if (locationWenWuFragment == null) {
			locationWenWuFragment = new WLocationWenWuFragment();
			locationWenWuFragment.setArguments(getIntent().getExtras());
		}
		ft.add(R.id.content_LinearLayout, locationWenWuFragment);
		ft.commit();
	}

}
