/*
 * Builds and shows alert dialogs against the Context given at construction. The delete
 * confirmation reports the confirmed position to a registered DelViewEventListener. The upgrade
 * prompt is driven by a flag and text stored through DLJShareValueManager and can start
 * DownLoadNewVersionService. For a mandatory upgrade, both buttons cast the Context to Activity
 * and finish it, so the Context must then be an Activity.
 */
package com.zenvitor.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivolor.R;
import com.zenvitor.listener.DelViewEventListener;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.service.DownLoadNewVersionService;

import java.io.Serializable;

/**
 * 警告框
 */
public class DLJDialogManager implements Serializable {
	private static final long serialVersionUID = 1L;

	private DLJDialogManager dLJDialogManager;

	/** 删除事件 **/
	private DelViewEventListener delViewEventListener;

	/**
	 * Returns this so the setter can be chained after construction; the dLJDialogManager field
	 * only ever holds this instance.
	 */
	public DLJDialogManager setDelViewEventListener(DelViewEventListener delViewEventListener) {
		dLJDialogManager = this;
		this.delViewEventListener = delViewEventListener;
		return dLJDialogManager;
	}

	Context context;

	public DLJDialogManager(Context context) {
		this.context = context;

	}

	/**
	 * 删除对话框
	 * 
	 * @param deleteName
	 *            删除名称
	 * @param position
	 */
	public void showDelAlertDialog(String deleteName, final int position) {
		// Cancel does nothing, and with no listener registered, confirm does nothing either.
		new AlertDialog.Builder(context).setTitle(deleteName).setMessage(R.string.is_Confirm_Delete)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton(R.string.comfirm, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (delViewEventListener != null) {
							delViewEventListener.delViewEventListener(position);
						}
					}
				}).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})

				.show();
	}

	/**
	 * 版本比较
	 */
	public void versionCompare(final String apkname) {
		// The mandatory flag is read once and captured by both button handlers, so it reflects the
		// stored value at the time the dialog opened.
		final boolean isMandatoryUpgrade = DLJShareValueManager.getMandatoryUpgrade(context);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		// A mandatory prompt cannot be dismissed by back or an outside tap, only through its
		// buttons.
		if (isMandatoryUpgrade) {
			// 强制升级
			alertDialog.setCancelable(false);
		}
		alertDialog.setTitle(R.string.new_version_code).setIcon(android.R.drawable.ic_dialog_info);
		String updateContent = DLJShareValueManager.getUpdateContent(context);
		if (isMandatoryUpgrade) {
			alertDialog.setMessage(context.getString(R.string.is_mandatory_upgrade));
		} else {
			alertDialog.setMessage(context.getString(R.string.new_version) + context.getString(R.string.is_update_new_version));
		}
		// Stored update text is shown in an inflated update_content layout, prefixed with a fixed
		// label.
		if (updateContent != null && !"".equals(updateContent)) {
			String content = "更新内容:" + updateContent;
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.update_content, null);
			TextView textview = (TextView) view.findViewById(R.id.update_content);
			textview.setText(content);
			alertDialog.setView(view);
		}

		alertDialog.setPositiveButton(R.string.now_upgrade, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The service is started before the Activity finishes.
				openDownService(apkname);
				if (isMandatoryUpgrade) {
					((Activity) context).finish();
				}
			}
		}).setNegativeButton(R.string.alater_date, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (isMandatoryUpgrade) {
					((Activity) context).finish();
				}
			}
		}).show();
	}

	/**
	 * 启动下载新版本服务
	 */
	private void openDownService(String apkname) {
		Intent intent = new Intent(context, DownLoadNewVersionService.class);
		// The APK name reaches the service under the apk_name extra.
		intent.putExtra("apk_name", apkname);
		context.startService(intent);
	}
}
