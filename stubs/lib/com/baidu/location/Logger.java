// Stand-in for Baidu location SDK internals: a log that ScheduleRunnable flushes; the stand-in logs nothing.
package com.baidu.location;

class Logger {

	private static final Logger INSTANCE = new Logger();

	static Logger getInstance() {
		return INSTANCE;
	}

	void flush() {
		// Nothing is buffered in the stand-in.
	}
}
