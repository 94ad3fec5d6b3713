// Stand-in for Baidu location SDK internals: the state ScheduleRunnable reads and reposts itself on.
package com.baidu.location;

import android.os.Handler;

class LocationScheduler {

	boolean scheduled;
	boolean started;
	Handler handler;
}
