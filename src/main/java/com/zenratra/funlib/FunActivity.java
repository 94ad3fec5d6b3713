/*
 * Hosts a fragment built by a factory. init keeps the object stored in the Container singleton if
 * it is an IFunFactory. showFragment then reads the key and the ObjeckParam from the intent
 * extras, asks that factory for a fragment and places it in R.id.content_LinearLayout. If no
 * IFunFactory was put into Container, only an error line is printed and nothing is shown.
 */
package com.zenratra.funlib;

import android.os.Bundle;

import com.zenratra.funlib.interfaces.IFunFactory;
import com.zenratra.funlib.param.ObjeckParam;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.listener.Container;

/**
 * 显示 其它功能界面，通过接口进行创建界面
 */
public class FunActivity extends BaseActivity {
	
	IFunFactory createFunFactory;
	
	public static final String  INTENT_FUN_FACTORY= "factory";
	public static final String INTENT_OBJECK_PARAM = "param";
	public static final String INTENT_KEY = "key";

	@Override
	protected void init() {
		setContentView(R.layout.general);
		Object object = Container.getIntance().getObject();
		if(object instanceof IFunFactory)
			createFunFactory = (IFunFactory) object;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void showFragment() {
	    // The extras must be present, or bundle.getString throws NullPointerException; a missing
	    // ObjeckParam throws later, at param.getObjecks().
	    Bundle bundle = this.getIntent().getExtras();
        String key = bundle.getString(FunActivity.INTENT_KEY);
        
        ObjeckParam param = (ObjeckParam) bundle.getSerializable(FunActivity.INTENT_OBJECK_PARAM);
        
        // createFunFactory is only set in init, and only when the Container object is an
        // IFunFactory.
        if(createFunFactory == null){
        	System.err.print("创建功能工厂为空");
        	return;
        }
        
        BaseFragment fragment =  createFunFactory.createrFun(key, param.getObjecks());
        // A null fragment from the factory leaves the content area empty.
        if(fragment != null){
			ft = this.getSupportFragmentManager().beginTransaction();
	    	ft.replace(R.id.content_LinearLayout, fragment);
	        ft.commit();
        }
    
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		bm.stopAudio();
		bm=null;
		createFunFactory=null;
		ft=null;
	}

}
