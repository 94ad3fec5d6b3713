/*
 * Names the zplist node, its item elements and their img, file and wwid attributes. It also adds
 * one file path field, stored as given and null until set.
 */
package com.zenvitor.vo;

/**
 * 博物馆gallery 数据实体
 * 
 */
public class BaseMuseumZanPinListVo extends ImageListVo {

	private static final long serialVersionUID = 1L;

	public static final String NODE_NAME = "zplist";

	public static final String NODE_ZANPIN_ITEM = "item";

	public static final String ATTRI_IMAGE = "img";

	public static final String ATTRI_FILE = "file";

	public static final String ATTRI_WENWUID = "wwid";

	private String mFile = null;

	public void setFile(String file) {
		this.mFile = file;
	}

	public String getFile() {
		return mFile;
	}

}
