/*
 * Holds a user id key, two integer account types, and string type ids that equal those of the same
 * names in TypeConst.
 */
package com.zenvitor.consts;

/**
 * 用户常量定义
 */
public class UserConst {
	public static final String UID = "uid";
	public static final int USER_TYPE_TENCENT = 1;
	public static final int USER_TYPE_SINA = 2;

	/**
	 * These fields are not final, so unlike TypeConst's they are read at run time and can be
	 * reassigned.
	 */
	public static String ACTION_TYPE_COMMENT = "51039ce24955ba0f89745718";
	public static String ACTION_TYPE_LIKE = "51039ce24955ba0f89745719";
	public static String ACTION_TYPE_CHECK = "51039ce24955ba0f8974571a";
	public static String ACTION_TYPE_COLLECT = "51039ce24955ba0f89745721";
	public static String ACTION_TYPE_UPLOAD = "51039ce24955ba0f89745720";

	public static String MY_TREASURE = "514acfe29a1d727f228ebd06";
	public static String MY_FOOTPOINT = "514acfe29a1d727f228ebd07";

	public static int CONST_TOTAL = 20;

}
