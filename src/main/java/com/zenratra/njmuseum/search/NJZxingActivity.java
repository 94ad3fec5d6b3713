/*
 * Scanner screen built on CaptureActivity whose title bar takes the background stored in
 * "MUSEUM_SHARE", defaulting to back_1. The parent's onCreate runs first so the title bar view
 * exists. Then init loads the stored id before initView applies it.
 */
package com.zenratra.njmuseum.search;

import android.os.Bundle;

import com.zenratra.njmuseum.R;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.StoreShareValue;
import com.zijunlin.Zxing.Demo.CaptureActivity;

public class NJZxingActivity extends CaptureActivity {
	

	private MyTitleBar titleBar;

	protected static final String TITLE = "titleBar";
	protected int titleBarResId=R.drawable.back_1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		init();
		
		initView();
		initEvent();
	}

	private void initEvent() {
		
	}

	private void initView() {
		
		titleBar = (MyTitleBar) findViewById(R.id.myTitleBar1);
		titleBar.setBackgroundResource(titleBarResId);
	}
	private void init() {
		
		titleBarResId=StoreShareValue.getInt(TITLE,R.drawable.back_1,getApplication(),"MUSEUM_SHARE");
	}

}
