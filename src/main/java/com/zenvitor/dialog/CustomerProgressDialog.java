/*
 * Progress dialog whose layout and views are looked up by resource name through ResourceUtil. init
 * finds the title bar, progress bar, cancel button and the percent, total and message texts, and
 * reads two format strings. setDProgress writes one progress value into the bar and both texts.
 */
package com.zenvitor.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.packages.widget.ResourceUtil;

/**
 * @Description 自定义进度条dialog
 */
public class CustomerProgressDialog extends CustomerDialog {
	private Button cancelBtn;
	/**
	 * These fields have no initializers because init assigns them from the superclass constructor;
	 * an initializer would reset them afterwards.
	 */
	TextView tPercent, tTotal;
	String sPercent, sTotal;

	public CustomerProgressDialog(Context context) {
		super(context);
	}

	public CustomerProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomerProgressDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void init(Context context) {
		setContentView(ResourceUtil.getLayoutId(context,
				"customer_progress_dialog"));
		progressBar = (ProgressBar) findViewById(ResourceUtil.getId(context,
				"progressBar1"));
		myTitleBar = (MyTitleBar) findViewById(ResourceUtil.getId(context,
				"myTitleBar1"));
		cancelBtn = (Button) findViewById(ResourceUtil.getId(context,
				"cancelBtn"));
		tPercent = (TextView) findViewById(ResourceUtil.getId(context,
				"percentTxt"));
		tTotal = (TextView) findViewById(ResourceUtil.getId(context,
				"totalTxt"));
		tMessage = (TextView) findViewById(ResourceUtil.getId(context,
				"messageTxt"));
		// sPercent and sTotal are format strings, each filled with the progress value in
		// setDProgress.
		sPercent = context.getString(ResourceUtil.getStringId(context,
				"percent"));
		sTotal = context
				.getString(ResourceUtil.getStringId(context, "total"));
	}

	/**
	 * The listener is attached to the cancel button, which init must already have found.
	 */
	public void setButton(View.OnClickListener clickListener) {
		cancelBtn.setOnClickListener(clickListener);
	}

	@Override
	protected void setDProgress(int progress) {
		progressBar.setProgress(progress);
		// The percent text is the formatted string with "%" appended; for progress 40, the 40 goes
		// into sPercent and a percent sign follows.
		tPercent.setText(String.format(sPercent, progress) + "%");
		// The total text is formatted with the same progress value as the bar.
		tTotal.setText(String.format(sTotal, progress));
	}
}
