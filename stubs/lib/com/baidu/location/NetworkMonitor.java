// Stand-in for Baidu location SDK internals: the connectivity state ScheduleRunnable checks.
package com.baidu.location;

class NetworkMonitor {

	private static final NetworkMonitor INSTANCE = new NetworkMonitor();

	boolean connected = true;

	static NetworkMonitor getInstance() {
		return INSTANCE;
	}

	boolean isConnected() {
		return connected;
	}
}
