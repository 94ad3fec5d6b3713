/*
 * Stand-in for Baidu's map SDK engine (not served by any registry; a device map engine is not
 * rebuilt): BaseApplication starts it at every launch, and it reports that it started.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private final Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	// MKSearch geocodes with this context.
	public Context getContext() {
		return context;
	}

	public boolean init(MKGeneralListener listener) {
		return true;
	}
}
