/*
 * Adds an English intro and a URL to the list entity for advertising entries. Both are stored
 * exactly as given, with no HTML stripping.
 */
package com.zenvitor.vo;

/**
 * 广告
 */
public class AdvertisingVo extends BaseListVo {

	public static final String KEY_NAME = "advertising";

	private static final long serialVersionUID = 1L;

	private String introEN;
	private String url;

	public String getIntroEN() {
		return introEN;
	}

	public void setIntroEN(String introEN) {
		this.introEN = introEN;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
