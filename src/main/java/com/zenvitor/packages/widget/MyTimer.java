package com.zenvitor.packages.widget;

import android.os.Handler;

/**
 * 公用定时器
 */
public class MyTimer {
	/**
	 * This handler binds to the constructing thread's Looper, so ticks run there.
	 */
	private Handler timeHandler = new Handler();
	private Handler handler;
	private long intval;
	private int with = 0;

	public MyTimer(Handler m) {
		this.handler = m;
	}

	public MyTimer(Handler m, int w) {
		this.handler = m;
		this.with = w;
	}

	/**
	 * Sends the message `with`, then reposts itself, repeating every intval ms until stopTimer.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			handler.sendEmptyMessage(with);
			timeHandler.postDelayed(this, intval);
		}
	};

	/**
	 * 默认1秒
	 */
	public void startTimer() {
		this.startTimer(1000);
	}

	/**
	 * Stopping first keeps repeated starts from stacking. A non-positive interval only stops the
	 * timer.
	 */
	public void startTimer(long intval) {
		stopTimer();
		if (intval > 0) {
			this.intval = intval;
			timeHandler.postDelayed(runnable, intval);
		}
	}

	public void stopTimer() {
		timeHandler.removeCallbacks(runnable);
	}

	/**
	 * After this call the timer must not be started or stopped again.
	 */
	public void onDestory() {
		stopTimer();
		timeHandler = null;
		handler = null;
		runnable = null;
	}
}
