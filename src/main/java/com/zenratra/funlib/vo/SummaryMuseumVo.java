/*
 * Carries overview data for one museum on top of BaseDetailVo: two latitude/longitude pairs stored
 * as strings under B and G suffixes, a distance and an area, each starting null. The ATTRI_
 * constants give the string keys for these values. Setters store values unchanged. getShowDistance
 * alone converts, turning the stored distance text into a number rounded to two decimals.
 */
package com.zenratra.funlib.vo;

import com.zenvitor.vo.BaseDetailVo;

/** 
 * @ClassName: SummaryMuseumVo 
 * @Description: 博物馆数据的总览
 */
public class SummaryMuseumVo extends BaseDetailVo {
	public static final String ATTRI_LONGITUDE_B = "longitudeB";     //经度
	public static final String ATTRI_LATITUDE_B  = "latitudeB";       //纬度
	public static final String ATTRI_LONGITUDE_G = "longitudeG";      //经度
	public static final String ATTRI_LATITUDE_G  = "latitudeG";       //纬度
	public static final String ATTRI_FAR         = "far";             //距离
	public static final String ATTRI_AREA        = "areaid"; 
	
	
	
	private static final long serialVersionUID = 1L;
	private String  mLongitudeB          = null;//经度
	private String  mLatitudeB           = null;//纬度
	private String  mLongitudeG          = null;//经度
	private String  mLatitudeG           = null;//纬度
	private String  mShowDistance        = null;//距离
	private String  mArea                = null;//区域
	

	public SummaryMuseumVo() {
		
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
	 * Gives 0 when no distance text is set or it is empty; text that is not a number makes
	 * Double.parseDouble throw NumberFormatException.
	 */
	public double getShowDistance() {
		double showDouble = 0;
		if((mShowDistance != null) && !("".equals(mShowDistance))){
			double tempDouble = Double.parseDouble(mShowDistance);
			 // Rounds to two decimals by scaling: "12.346" becomes 1234.6, rounds to 1235, and
			 // divides back to 12.35.
			 tempDouble = Math.round(tempDouble*100);
			showDouble = tempDouble/100;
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
	

}
