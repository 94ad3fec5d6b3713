/*
 * Serializable holder for a progress bar's state: a count that starts at 0 and a flag, true by
 * default, saying whether a bar exists.
 */
package com.zenvitor.vo;

import java.io.Serializable;

/**
 * 描述进度条信息
 * 
 * 
 */
public class ProgressInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 进度计数
	 */
	private int progressCount = 0;

	/**
	 * 是否存在进度条
	 */

	private boolean isExistProgress = true;

	public boolean isExistProgress() {
		return isExistProgress;
	}

	public void setExistProgress(boolean isExistProgress) {
		this.isExistProgress = isExistProgress;
	}

	public int getProgressCount() {
		return progressCount;
	}

	/**
	 * No range check; any int, negative included, is stored.
	 */
	public void setProgressCount(int progressCount) {
		this.progressCount = progressCount;
	}

}
