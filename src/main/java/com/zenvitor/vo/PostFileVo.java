/*
 * Holds one uploaded file's server path, and as a list holder exposes all such entries through
 * getPostFileList. The constants name the list, item and path attribute in the response.
 */
package com.zenvitor.vo;

import com.zenvitor.base.BaseApplication;

import java.util.List;

public class PostFileVo extends BaseListVo {

	private static final long serialVersionUID = 1L;

	private String mSFilePath;

	public static final String LIST_NAME = "list";
	public static final String ATTRI_FILEPATH = "SFilePath";
	public static final String ITEM_NAME = "item";
	/**
	 * Ends with the LicenseID query parameter; the licence ID must be appended before use.
	 */
	public static final String Url_Test = BaseApplication.HOME_ADDRESS_ONE + "AFU2012/PostFilesTS.aspx?LicenseID=";

	public PostFileVo() {
		super();
	}

	/**
	 * @description 获得所有上传文件
	 */
	public List<PostFileVo> getPostFileList() {
		return bases;
	}

	/**
	 * @return the mSFilePath
	 */
	public String getSFilePath() {
		return mSFilePath;
	}

	/**
	 * @param mSFilePath
	 *            the mSFilePath to set
	 */
	public void setSFilePath(String mSFilePath) {
		this.mSFilePath = mSFilePath;
	}

}
