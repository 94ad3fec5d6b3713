// Stand-in for Baidu location SDK internals: the scan span ScheduleRunnable waits between runs.
package com.baidu.location;

class Config {

	static final long SCAN_SPAN = 1000;
}
