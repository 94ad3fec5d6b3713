/*
 * Search result holder whose getSearchs returns the inherited bases list cast to an ArrayList of
 * SearchVo, without copying.
 */
package com.zenvitor.vo;

import java.util.ArrayList;

/****
 * 
 * @description 搜索VO
 */
public class SearchVo extends BatchDownloadVo {

	private static final long serialVersionUID = 1L;

	public static final String PARAME = "";

	/**
	 * @description 获得所有搜索
	 */
	public ArrayList<SearchVo> getSearchs() {
		return (ArrayList<SearchVo>) bases;
	}

}
