/*
 * Polls a shared ProgressInfo every 10 ms and passes its count to a listener while HttpManagerUtil
 * reports a download in progress. The loop stops when that flag clears, when the listener or info
 * is null, or after a count of 100 is seen. That final 100 is still delivered before the thread
 * exits.
 */
package com.zenvitor.thread;

import com.zenvitor.listener.IDoubleThreadListener;
import com.zenvitor.util.HttpManagerUtil;
import com.zenvitor.vo.ProgressInfo;

public class ProgressRunnable extends Thread {
IDoubleThreadListener iDoubleThreadListener;
ProgressInfo progressInfo ;
public IDoubleThreadListener getiDoubleThreadListener() {
	return iDoubleThreadListener;
}
public void setiDoubleThreadListener(
		IDoubleThreadListener iDoubleThreadListener) {
	this.iDoubleThreadListener = iDoubleThreadListener;
}
public ProgressInfo getProgressInfo() {
	return progressInfo;
}
public void setProgressInfo(ProgressInfo progressInfo) {
	this.progressInfo = progressInfo;
}
public ProgressRunnable(ProgressInfo progressInfo ,IDoubleThreadListener iDoubleThreadListener) {
	this.iDoubleThreadListener = iDoubleThreadListener;
	this.progressInfo = progressInfo;
}
@Override
public void run() {
	boolean fag = true;
	// All conditions are checked on every pass, so a null listener or info at start makes run
	// return at once.
	while ((HttpManagerUtil.isDownloading() && fag) && (iDoubleThreadListener != null && progressInfo != null)) {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (progressInfo.getProgressCount() == 100){
			fag = false;
		}
		iDoubleThreadListener.dataProgress(progressInfo.getProgressCount());
	}
}
}
