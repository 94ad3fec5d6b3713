/*
 * Main screen. init reads the ModenData serialized under "modenData", and showFragment builds the
 * home fragment from it through CreaterHomeFactory and shows it with replaceFragment.
 */
package com.zenratra.funlib;

import com.zenratra.funlib.Dao.ModenData;
import com.zenratra.funlib.factory.CreaterHomeFactory;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.base.BaseFragment;

/**
 * 主界面
 */
public class HomeActivity extends BaseActivity{
	
	 ModenData modenData;

	@Override
	protected void init() {
		setContentView(R.layout.general);
		// Extras without this key yield a null modenData, which is passed on to the factory
		// unchanged; missing extras throw NullPointerException.
		modenData  = (ModenData) this.getIntent().getExtras().getSerializable("modenData");
	}

	@Override
	protected void initView() {

	}


	@Override
	protected void initEvent() {

	}

	@Override
	protected void showFragment() {
		BaseFragment homeFun = CreaterHomeFactory.createrHome(modenData);
		replaceFragment(homeFun);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		modenData=null;
	}
	
	
}
