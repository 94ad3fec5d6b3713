/*
 * Static helpers that build an AlertDialog from a title and either a message or an item list, show
 * it at once and return it so callers can dismiss it later. The list form reports every choice,
 * including its exit button, through OnAlertSelectId as a plain index instead of exposing
 * DialogInterface listeners.
 */
package com.zenvitor.share.weixin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框工具
 */
public class MMAlert {

	public interface OnAlertSelectId {
		void onClick(int whichButton);
	}

	/**
	 * 提示框，只有一个确定按钮
	 */
	public static AlertDialog showAlert(Context context, String msg, String title) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * 确认框
	 */
	public static AlertDialog showAlert(Context context, String msg, String title,
			DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(android.R.string.ok, ok)
				.setNegativeButton(android.R.string.cancel, cancel).show();
	}

	/**
	 * 选择框：选项序号从0开始，exit按钮的序号排在选项之后
	 */
	public static AlertDialog showAlert(Context context, String title, String[] items,
			String exit, final OnAlertSelectId alertDo) {
		// With three items, item taps report 0 to 2 and the exit button reports 3. When items is
		// null, the exit button reports 0.
		final int exitId = items == null ? 0 : items.length;
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
		if (items != null) {
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which is the index of the tapped row in items.
					alertDo.onClick(which);
				}
			});
		}
		// A null exit string adds no button, leaving item taps or cancelling as the only ways to
		// close the dialog.
		if (exit != null) {
			builder.setPositiveButton(exit, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					alertDo.onClick(exitId);
				}
			});
		}
		return builder.show();
	}
}
