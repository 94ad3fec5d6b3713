/*
 * Prompt dialog that shows only a title and a message from the "prompt_dialog" layout. Calls to
 * setProgress still reach setDProgress, which ignores them, so progressBar is never assigned.
 */
package com.zenvitor.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.packages.widget.ResourceUtil;

/**
 * @Description 自定义信息弹出
 */
public class CustomerPromptDialog extends CustomerDialog {

	public CustomerPromptDialog(Context context) {
		super(context);
	}

	public CustomerPromptDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomerPromptDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * Progress updates are dropped because this dialog has no progress view.
	 */
	@Override
	protected void setDProgress(int progress) {
	}

	@Override
	protected void init(Context context) {
		setContentView(ResourceUtil.getLayoutId(context, "prompt_dialog"));
		myTitleBar = (MyTitleBar) findViewById(ResourceUtil.getId(context,
				"myTitleBar1"));
		tMessage = (TextView) findViewById(ResourceUtil.getId(context,
				"messageTxt"));
	}
}
