/*
 * Builds a cache path string that callers append file names to, using the internal cache when
 * external storage is unavailable.
 */
package com.zenvitor.bitmapfun.util;

import android.content.Context;

import java.io.File;

/**
 * 图片与文件缓存的工具方法
 */
public class Utils {

	/** 缓存根目录，以"/"结尾；有外部存储时用外部缓存目录 */
	public static String getExternalCacheDirString(Context context) {
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return dir.getAbsolutePath() + "/";
	}
}
