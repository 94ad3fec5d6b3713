package com.zenratra.funlib.vo;

import com.zenvitor.vo.BaseListVo;

/**
 * 知园中的广告实体类，包括图片地址、英文简介
 */
public class AdvertisingVo extends BaseListVo {

	/**
	 * Changing this value makes instances serialized with the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/** 根节点 */
	public static final String KEY_NAME = "advertising";

	/** 简介（英文） */
	private String introEN;

	/** 图片地址 */
	private String url;

	/**
	 * 简介（英文）
	 * 
	 * @return
	 */
	public String getIntroEN() {
		return introEN;
	}

	/**
	 * 简介（英文）
	 * 
	 * @param pIntroEN
	 */
	public void setIntroEN(String pIntroEN) {
		introEN = pIntroEN;
	}

	/**
	 * 图片地址
	 * 
	 * @return
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * 图片地址
	 * 
	 * @param pUrl
	 */
	public void setUrl(String pUrl) {
		url = pUrl;
	}
}
