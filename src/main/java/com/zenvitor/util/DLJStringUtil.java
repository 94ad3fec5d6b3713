/*
 * Joins two strings left to right, with a single space between them unless isBlank is false.
 */
package com.zenvitor.util;

public class DLJStringUtil {
	public static String formatFromLeftToRight(String leftStr,String rightStr){	
		return formatFromLeftToRight(leftStr, rightStr, true);
	};
	public static String formatFromLeftToRight(String leftStr,String rightStr,boolean isBlank){
		if (isBlank) {
			// Example: "Total" and "5" give "Total 5", or "Total5" without the blank; a null
			// string is written as "null".
			return new StringBuilder(String.valueOf(leftStr)).append(" ").append(rightStr).toString();
		}
		else {
			return new StringBuilder(String.valueOf(leftStr)).append(rightStr).toString();
		}
	};
	public static void formatFromTopToBottom(String topStr,String bottomStr){};
}
