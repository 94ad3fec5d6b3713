/*
 * Holds one parsed result of the device licence lookup: a status code, a message, a licence ID and
 * the device token sent with the request. The constants name the XML element and attributes a
 * parser reads into the setters, and Url_Test is the request address prefix.
 */
package com.zenvitor.vo;

import com.zenvitor.base.BaseApplication;

public class DeviceLicenseIDVo extends BaseExtendsVo {

	private static final long serialVersionUID = 1L;

	/**
	 * @description <result Code=”OK” LicenseID=”0123456789”
	 *              DeviceToken=””></result><result Code=”Fail” Msg=”Not Regist
	 *              Device”></result> <result Code=”Fail” Msg=”SQL Error
	 *              xxxxxxxxxxxxxxxxxxxxxxxxxxxxx”></result>
	 */

	private String mDeviceToken;
	private String mCode;
	private String mMsg;
	/**
	 * Stays null until setLicenseID is called; no default value is filled in.
	 */
	private String mLicenseID;

	public static final String NODE_NAME = "result";
	public static final String ATTRI_CODE = "code";
	public static final String ATTRI_DEV = "DeviceToken";
	public static final String ATTRI_MSG = "msg";

	/**
	 * Ends with the DeviceToken query parameter, so the caller must append the token value before
	 * sending the request.
	 */
	public static final String Url_Test = BaseApplication.HOME_ADDRESS_ONE + "AFU2012/PostFilesTS.aspx?DeviceToken=";// 根据设备获取

	public DeviceLicenseIDVo() {
		super();
	}

	public String getDeviceToken() {
		return mDeviceToken;
	}

	public void setDeviceToken(String mDeviceToken) {
		this.mDeviceToken = mDeviceToken;
	}

	public String getMsg() {
		return mMsg;
	}

	public void setMsg(String mMsg) {
		this.mMsg = mMsg;
	}

	public String getCode() {
		return mCode;
	}

	public void setCode(String mCode) {
		this.mCode = mCode;
	}

	/**
	 * @return the mLicenseID
	 */
	public String getLicenseID() {
		return mLicenseID;
	}

	/**
	 * @param mLicenseID
	 *            the mLicenseID to set
	 */
	public void setLicenseID(String mLicenseID) {
		this.mLicenseID = mLicenseID;
	}

}
