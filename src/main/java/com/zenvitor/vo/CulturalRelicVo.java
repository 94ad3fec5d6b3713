package com.zenvitor.vo;

import java.util.ArrayList;

/****
 * 
 * @description 文物VO
 */
public class CulturalRelicVo extends BatchDownloadVo {

	private static final long serialVersionUID = 1L;

	private String zipfile;

	/**
	 * @description 获得所有文物
	 */
	public ArrayList<CulturalRelicVo> getCulturalRelics() {
		// The cast only checks that bases is an ArrayList at runtime; its elements are never
		// checked, so every item in bases must be a CulturalRelicVo.
		return (ArrayList<CulturalRelicVo>) bases;
	}

	/**
	 * @param zipfile
	 *            the zipfile to set
	 */
	public void setZipfile(String zipfile) {
		this.zipfile = zipfile;
	}

	/**
	 * @return the zipfile
	 */
	public String getZipfile() {
		return zipfile;
	}

}
