/*
 * Exposes the inherited bases list typed as timeline entries; the unchecked cast returns that same
 * list object, not a copy.
 */
package com.zenvitor.vo;

import java.util.ArrayList;

/**
 * 时间线数据：列表本身及其中的每一项
 */
public class TimeLineVo extends BatchDownloadVo {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unchecked")
	public ArrayList<TimeLineVo> getTimeLines() {
		return (ArrayList<TimeLineVo>) bases;
	}
}
