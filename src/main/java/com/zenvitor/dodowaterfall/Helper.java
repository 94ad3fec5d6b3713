/*
 * Hands the network check to com.zenvitor.util.Utils and returns its answer unchanged.
 */
package com.zenvitor.dodowaterfall;

import android.content.Context;

import com.zenvitor.util.Utils;

/**
 * 瀑布流加载用的工具方法
 */
public class Helper {

	/** 网络是否可用（同Utils.isSysNetAvailable） */
	public static boolean checkConnection(Context context) {
		return Utils.isSysNetAvailable(context);
	}
}
