/*
 * Shows a single fragment built by CreaterFunFactory from a fixed key and the launching intent's
 * extras, replacing the content of the general layout.
 */
package com.zenratra.funlib.view;

import android.os.Bundle;

import com.zenratra.funlib.R;
import com.zenratra.funlib.factory.CreaterFunFactory;
import com.zenvitor.base.BaseActivity;

public class ShowRoomActivity extends BaseActivity{
	
	CreaterFunFactory createrFunFactory ;
	Bundle bundle;
	@Override
	protected void init() {
		setContentView(R.layout.general);
		bundle=getIntent().getExtras();
		// The factory must exist before showFragment runs, since showFragment uses it.
		createrFunFactory=new CreaterFunFactory(this);
	}


	@Override
	protected void initView() {
		
	}

	@Override
	protected void initEvent() {
		
	}

	@Override
	protected void showFragment() {
		//创建展厅
		 replaceFragment(createrFunFactory.createrFun("eb9342d7ebf02cf1f6605749768228ed",bundle));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		createrFunFactory=null;
	}

}
