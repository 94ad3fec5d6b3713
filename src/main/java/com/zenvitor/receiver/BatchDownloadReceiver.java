/*
 * Shows and updates a progress dialog for a batch download from broadcasts whose extras carry the
 * progress, title, end flag and the positions being downloaded. State lives in fields across
 * broadcasts: the dialog is created once and reused, and isDismiss, once set by closing the
 * dialog, keeps it hidden for later progress broadcasts until setDismiss(false) is called. When
 * the dialog is dismissed, or a final broadcast arrives at 100, the listed items in batchDownloads
 * are marked downloaded and unchecked and the adapter is refreshed.
 */
package com.zenvitor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.mivolor.R;
import com.zenvitor.adapter.BatchDownloadAdapter;
import com.zenvitor.dialog.CustomerProgressDialog;
import com.zenvitor.service.BatchDownloadService;
import com.zenvitor.util.HttpManagerUtil;
import com.zenvitor.vo.BatchDownloadVo;

import java.util.ArrayList;

/**
 * 批量下载广播接收器
 *
 */
public class BatchDownloadReceiver extends BroadcastReceiver {

	public static final String TAG = "Batch_Download_Reservice";
	// 进度条组件
	private CustomerProgressDialog mProgress;
	// 进度条当前进度
	private int progress = 0;
	// 广播传递的消息标题
	private String title;
	// 广播发送的消息内容，下载是否结束
	private boolean end = false;
	// 更新listview的适用器
	private BatchDownloadAdapter adapter;
	// 正在批量下载资源集合
	private BatchDownloadVo batchDownloads;
	// 广播的消息体中的键值对
	public final static String INTENT_PARAM_PROGRESS_INFO = "progress_info";
	public final static String INTENT_PARAM_PROGRESS = "progress";
	public final static String INTENT_PARAM_POSITION = "positions";
	public final static String INTENT_PARAM_TITLE = "title";
	public final static String INTENT_PARAM_END = "end";
	public final static String INTENT_PARAM_DISMISS = "dismiss";
	/**
	 * Overwritten by each broadcast, so the dismiss listener reads the positions of the latest
	 * broadcast, not those current when the listener was set.
	 */
	ArrayList<Integer> positions;// 同一时刻下载的资源在batchDownloads中的位置
	boolean isDismiss = false;// 是否消失对话框标记
	private boolean isCancelDismiss = false;// 是否在下载队列里移除了,但是执行最后通知
	
	public BatchDownloadAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BatchDownloadAdapter adapter) {
		this.adapter = adapter;
	}

	public BatchDownloadVo getBatchDownloads() {
		return batchDownloads;
	}

	public void setBatchDownloads(BatchDownloadVo batchDownloads) {
		this.batchDownloads = batchDownloads;
	}
	public boolean isDismiss() {
		return isDismiss;
	}

	public void setDismiss(boolean isDismiss) {
		this.isDismiss = isDismiss;
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		progress = intent.getIntExtra(INTENT_PARAM_PROGRESS, 0);
		title = intent.getStringExtra(INTENT_PARAM_TITLE);
		end = intent.getBooleanExtra(INTENT_PARAM_END, false);
		positions = intent.getIntegerArrayListExtra(INTENT_PARAM_POSITION);
		isCancelDismiss = intent.getBooleanExtra(INTENT_PARAM_DISMISS,false);
		if (!end) {//还在下载
			// A non-final broadcast at 100 neither shows nor updates the dialog; completion is
			// handled by the end broadcast.
			if( !isDismiss && progress!=100){
				if (mProgress == null) {
					mProgress = new CustomerProgressDialog(context, R.style.setting_dialog);
				}
				mProgress.setTitle(title);
				mProgress.setProgress(progress);
				mProgress.setButton(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						isDismiss = true;
						// The downloading flag in HttpManagerUtil is cleared only from this
						// button, not from other ways of dismissing the dialog.
						HttpManagerUtil.setDownloading(false);
						mProgress.dismiss();
					}
				});
				mProgress.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						isDismiss = true;
						if (positions != null) {
							for (int i = 0; i < positions.size(); i++) {
								if (batchDownloads != null && batchDownloads.getBatchDownloads().size() != 0) {
									// Each position must be a valid index into the batch list; the
									// size check only guards against an empty list.
									batchDownloads.getBatchDownloads().get(positions.get(i)).setDownload(true);
									batchDownloads.getBatchDownloads().get(positions.get(i)).setCheck(false);
									if (adapter != null) {
										adapter.setBatchDownloads(batchDownloads.getBatchDownloads());
										adapter.notifyDataSetChanged();
									}
								}
							}
						}
						// Closing the dialog by any route stops BatchDownloadService, not just the
						// progress display.
						Intent intent = new Intent(context, BatchDownloadService.class);
						context.stopService(intent);
					}
				});
				mProgress.show();
			}
		} else {//下载停止
			if(mProgress!=null){
				mProgress.dismiss();
			}
			
			// An end broadcast with progress below 100 only closes the dialog and leaves the items
			// unmarked.
			if (progress == 100) {
				if (positions != null) {
					for(int i = 0; i < positions.size(); i++){
						if (batchDownloads != null && batchDownloads.getBatchDownloads().size() != 0) {
							batchDownloads.getBatchDownloads().get(positions.get(i)).setDownload(true);
							batchDownloads.getBatchDownloads().get(positions.get(i)).setCheck(false);
							if (adapter != null) {
								adapter.setBatchDownloads(batchDownloads.getBatchDownloads());
								adapter.notifyDataSetChanged();
							}
						}
					}
				}
				
			} 
		}
	}
	
}
