/*
 * Builds File objects under the external storage directory without creating anything on disk.
 */
package com.zenvitor.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件路径工具
 */
public class IOUtilities {

	/** 外部存储根目录下的文件或目录 */
	public static File getExternalFile(String name) {
		return new File(Environment.getExternalStorageDirectory(), name);
	}
}
