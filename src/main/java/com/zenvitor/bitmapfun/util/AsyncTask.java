/*
 * Lets code outside the task report progress through a public int publishProgress. The value is
 * passed on as a boxed Integer, so Progress should be Integer.
 */
package com.zenvitor.bitmapfun.util;

/**
 * android.os.AsyncTask加上公开的publishProgress(int)，任务外的读取方法（如FileCacheManager）可以报告进度
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {

	@SuppressWarnings("unchecked")
	public void publishProgress(int progress) {
		super.publishProgress((Progress) Integer.valueOf(progress));
	}
}
