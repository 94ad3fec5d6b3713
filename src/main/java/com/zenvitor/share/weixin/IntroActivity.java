/*
 * Shows a screen with a title and a message taken from the intent extras, and closes itself when
 * on_Clicked is called. init reads the TITLE and MSG extras into fields, initView inflates the
 * "intro" layout and finds the title bar and text view by resource name, and initEvent writes the
 * stored strings into those views. The text only appears if init and initView have both run before
 * initEvent.
 */
package com.zenvitor.share.weixin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvitor.base.BaseActivity;
import com.zenvitor.listener.IOnClickListener;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.packages.widget.ResourceUtil;

public class IntroActivity extends BaseActivity implements IOnClickListener{
	public static final String TITLE = "title";
	public static final String MSG = "msg";
	private MyTitleBar myTitleBar;
	private TextView msgTxt;
	private String title;
	private String msg;

	public IntroActivity() {
		super();
	}
	@Override
	public void on_Clicked(View v) {
		finish();
	}
	@Override
	protected void init() {
		// With no extras, title and msg stay null and are passed to the views as null.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			title = bundle.getString(TITLE);
			msg = bundle.getString(MSG);
		}
	}

	@Override
	protected void initView() {
		this.setContentView(ResourceUtil.getLayoutId(this, "intro"));
		myTitleBar = (MyTitleBar) this.findViewById(ResourceUtil.getId(this, "titleBar"));
		msgTxt = (TextView) this.findViewById(ResourceUtil.getId(this, "msgTxt"));
	}

	@Override
	protected void initEvent() {
		this.setTitle(title);
		this.setMsg(msg);
	}

	@Override
	protected void showFragment() {
		
	}
	
	/**
	 * 设置标题
	 * @param title
	 */
	private void setTitle(String title){
		// findViewById returns null when the layout has no view with that id, so this guard skips
		// the update instead of throwing.
		if (myTitleBar != null) {
			myTitleBar.setTitle(title);
		}
	}
	/**
	 * 设置内容
	 * @param msg
	 */
	private void setMsg(String msg){
		if (msgTxt != null) {
			msgTxt.setText(msg);
		}
	}
}
