package com.zenratra.funlib.view;

import com.zenratra.funlib.Dao.BindSentinel;
import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.WNavigationFragment;
import com.zenvitor.base.BaseActivity;

public class BindAcitvity extends BaseActivity {

	WNavigationFragment navigationFragment;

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
		// Built once per activity instance and reused on later calls. It reads data through
		// BindSentinel, with switch value WNavigationFragment.BING.
		if (navigationFragment == null) {
			navigationFragment = new WNavigationFragment();
			navigationFragment.setDataMannager(new BindSentinel(this));
			navigationFragment.setSwitch(WNavigationFragment.BING);
		}
		replaceFragment(navigationFragment);
	}

}
