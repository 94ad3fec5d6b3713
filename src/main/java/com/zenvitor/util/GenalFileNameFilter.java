/*
 * A FilenameFilter for File.list or listFiles that accepts names containing the given substring
 * anywhere.
 */
package com.zenvitor.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 文件名包含给定字符串的文件
 */
public class GenalFileNameFilter implements FilenameFilter {

	private final String pattern;

	public GenalFileNameFilter(String pattern) {
		this.pattern = pattern;
	}

	@Override
	public boolean accept(File dir, String name) {
		// A null pattern rejects every name.
		return pattern != null && name.contains(pattern);
	}
}
