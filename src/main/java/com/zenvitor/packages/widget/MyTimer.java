/*
 * A repeating timer built on Handler posts. startTimer posts a runnable on timeHandler, which is
 * bound to the looper of the thread that built the MyTimer. On each run the runnable sends the
 * empty message `what` to the caller's handler and posts itself again after intval ms. startTimer
 * cancels any pending run first, so only one chain is active. onDestory nulls all three
 * references, so the object cannot be used after it.
 */
package com.zenvitor.packages.widget;

import android.os.Handler;

/**
 * 公用定时器
 */
public class MyTimer {
	private Handler timeHandler = new Handler();
	private Handler handler;
	private long intval;
	/**
	 * The message code sent on each tick; 0 unless given to the constructor.
	 */
	private int what = 0;

	public MyTimer(Handler m) {
		this.handler = m;
	}

	public MyTimer(Handler m, int what) {
		this.handler = m;
		this.what = what;
	}

	/**
	 * Sends the message `what`, then reposts itself, repeating every intval ms until stopTimer.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			handler.sendEmptyMessage(what);
			timeHandler.postDelayed(this, intval);
		}
	};

	/**
	 * 默认1秒
	 */
	public void startTimer() {
		this.startTimer(1000);
	}

	public void startTimer(long intval) {
		stopTimer();
		// A zero or negative interval only stops the timer.
		if (intval > 0) {
			this.intval = intval;
			timeHandler.postDelayed(runnable, intval);
		}
	}

	public void stopTimer() {
		// Removes the pending run, which ends the chain because each run posts the next one.
		timeHandler.removeCallbacks(runnable);
	}

	public void onDestory() {
		stopTimer();
		timeHandler = null;
		handler = null;
		runnable = null;
	}
}
