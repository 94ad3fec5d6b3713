/*
 * Carries summary data for one exhibition on top of BaseExtendsVo: an intro image URL, two
 * latitude/longitude pairs held as strings under B and G suffixes, a distance, an area and an
 * rfid. The ATTRI_ constants give the string keys for these values. Every field starts null, and
 * values are kept exactly as set. Only the distance is converted, when it is read, into a number
 * rounded to two decimals.
 */
package com.zenratra.funlib.vo;

import com.zenvitor.vo.BaseExtendsVo;

/**
 * @ClassName: SummaryExhibitionVo
 * @Description: 展览概要信息
 */
public class SummaryExhibitionVo extends BaseExtendsVo {
	public static final String ATTRI_LONGITUDE_B = "longitudeB"; // 经度
	public static final String ATTRI_LATITUDE_B = "latitudeB"; // 纬度
	public static final String ATTRI_LONGITUDE_G = "longitudeG"; // 经度
	public static final String ATTRI_LATITUDE_G = "latitudeG"; // 纬度
	public static final String ATTRI_FAR = "far"; // 距离
	public static final String ATTRI_AREA = "areaid"; // 区域
	public static final String ATTRI_RFID = "rfid";
	public static final String ATTRI_IMAGE_SPECIAL_URL = "iconSpecial"; // 特效图片

	private static final long serialVersionUID = 1L;
	private String mBaseInfoUrl; // 简介图片地址
	private String mLongitudeB; // 经度
	private String mLatitudeB; // 纬度
	private String mLongitudeG; // 经度
	private String mLatitudeG; // 纬度
	/**
	 * Kept as the raw text it was set with; getShowDistance parses it again each time it is read.
	 */
	private String mShowDistance = null; // 距离
	private String mArea = null; // 区域
	private String rfid = null;

	public SummaryExhibitionVo() {
		mBaseInfoUrl = null;
		mLongitudeB = null;
		mLatitudeB = null;
		mLongitudeG = null;
		mLatitudeG = null;
	}

	public String getBaseInfoUrl() {
		return mBaseInfoUrl;
	}

	/**
	 * Writes the value that getBaseInfoUrl returns, even though the names differ.
	 */
	public void setIBaseInfoUrl(String mBaseInfoUrl) {
		this.mBaseInfoUrl = mBaseInfoUrl;
	}

	public void setLongitudeB(String mLongitudeB) {
		this.mLongitudeB = mLongitudeB;
	}

	public String getLongitudeB() {
		return mLongitudeB;
	}

	public void setLatitudeB(String mLatitudeB) {
		this.mLatitudeB = mLatitudeB;
	}

	public String getLatitudeB() {
		return mLatitudeB;
	}

	public void setLongitudeG(String mLongitudeG) {
		this.mLongitudeG = mLongitudeG;
	}

	public String getLongitudeG() {
		return mLongitudeG;
	}

	public void setLatitudeG(String mLatitudeG) {
		this.mLatitudeG = mLatitudeG;
	}

	public String getLatitudeG() {
		return mLatitudeG;
	}

	/**
	 * Returns 0 when the text is null or empty; otherwise it parses the text, so text that is not
	 * a number makes Double.parseDouble throw NumberFormatException.
	 */
	public double getShowDistance() {
		double showDouble = 0;
		if ((mShowDistance != null) && !("".equals(mShowDistance))) {
			double tempDouble = Double.parseDouble(mShowDistance);
			// Scales by 100, rounds to the nearest whole number and scales back, keeping two
			// decimals: "3.14159" gives 314.159, then 314, then 3.14.
			tempDouble = Math.round(tempDouble * 100);
			showDouble = tempDouble / 100;
		}
		return showDouble;
	}

	public void setShowDistance(String mShowDistance) {
		this.mShowDistance = mShowDistance;
	}

	public String getArea() {
		return mArea;
	}

	public void setArea(String mArea) {
		this.mArea = mArea;
	}

	public void setRfid(String rfid) {
		this.rfid = rfid;
	}

	public String getRfid() {
		return rfid;
	}

}
