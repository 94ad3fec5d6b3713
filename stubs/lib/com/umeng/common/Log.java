// Stand-in for the Umeng SDK log switch: only the LOG flag.
package com.umeng.common;

public class Log {
	public static boolean LOG = false;
}
