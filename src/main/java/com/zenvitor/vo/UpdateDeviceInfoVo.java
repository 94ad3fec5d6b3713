/*
 * Carries only the result code string of a device-info upload, on top of the checksum that
 * DLJBaseVo supplies.
 */
package com.zenvitor.vo;

/**
 * 上传设备信息的返回结果：&lt;result code="200"/&gt;，code为"200"表示成功
 */
public class UpdateDeviceInfoVo extends DLJBaseVo {

	private static final long serialVersionUID = 1L;

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
