/*
 * Adds one checksum string to BaseVo, which UserVo and UpdateDeviceInfoVo inherit from here.
 */
package com.zenvitor.vo;

/**
 * 各数据对象的基类；md5为服务器返回的数据校验值，用于判断数据是否更新
 */
public class DLJBaseVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String md5;

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}
}
