/*
 * Holds an exhibition: its coordinates, start and end times, a museum id and title, a weibo id, an
 * icon and a description. An image list is also kept and filled in place through its getter. Only
 * the description passes through htmlToStr, and everything else is stored as given.
 */
package com.zenvitor.vo;

import java.util.ArrayList;
import java.util.List;

public class BaseZanLanVo extends BaseListVo {

	private static final long serialVersionUID = 334338989232859783L;

	public static final String NODE_NAME = "exhibition";

	private List<BaseExtendsVo> baseZanLanImageListVo = new ArrayList<BaseExtendsVo>();

	public static final String NODE_INTRO = "intro";

	public static final String NODE_DES = "description";

	public static final String NODE_ICON = "icon";

	public static final String NODE_IMAGE_LIST = "imglist";

	public static final String ATTRI_BWG_TITLE = "bwgTitle";

	public static final String ATTRI_SINA_WEIBOID = "weiboid";

	/**
	 * These coordinate names start with a capital letter, unlike the same-named attributes in
	 * BaseMuseumVo.
	 */
	public static final String ATTRI_LONGITUDE_B = "LongitudeB";

	public static final String ATTRI_LATITUDE_B = "LatitudeB";

	public static final String ATTRI_LONGITUDE_G = "LongitudeG";

	public static final String ATTRI_LATITUDE_G = "LatitudeG";

	public static final String ATTRI_BWGID = "bwgid";

	public static final String ATTRI_START_TIME = "STime";

	public static final String ATTRI_END_TIME = "ETime";

	/**
	 * Backs the overridden icon accessors, so the icon lives here rather than in any superclass
	 * field.
	 */
	private String icon;

	private String mSinaWeiBoId = null;

	private String mLongitudeB = null;

	private String mLatitudeB = null;

	private String mLongitudeG = null;

	private String mLatitudeG = null;

	private String mBwgId = null;
	
	/**
	 * Times are kept as raw text, and nothing checks their format or that the end follows the
	 * start.
	 */
	private String mSTime = null;
	
	private String mETime = null;
	
	/**
	 * Separate from any inherited des field: SetDescription fills it and getDescription reads it.
	 */
	private String mDes = null;
	
	private String mBwgTitle = null;

	@Override
	public String getIcon() {
		return icon;
	}

	@Override
	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setSinaWeiBoId(String sinaWeiBoId) {
		mSinaWeiBoId = sinaWeiBoId;
	}

	public String getSinaWeiBoId() {
		return mSinaWeiBoId;
	}

	public List<BaseExtendsVo> getBaseZanLanImageListVo() {
		return baseZanLanImageListVo;
	}

	public void setBwgId(String bwgId) {
		mBwgId = bwgId;
	}

	public String getBwgId() {
		return mBwgId;
	}

	public void setLongitudeB(String longitudeB) {
		this.mLongitudeB = longitudeB;
	}

	public String getLongitudeB() {
		return mLongitudeB;
	}

	public void setLatitudeB(String latitudeB) {
		this.mLatitudeB = latitudeB;
	}

	public String getLatitudeB() {
		return mLatitudeB;
	}

	public void setLongitudeG(String longitudeG) {
		this.mLongitudeG = longitudeG;
	}

	public String getLongitudeG() {
		return mLongitudeG;
	}

	public void setLatitudeG(String latitudeG) {
		this.mLatitudeG = latitudeG;
	}

	public String getLatitudeG() {
		return mLatitudeG;
	}
	
	public void setSTime(String sTime) {
		this.mSTime = sTime;
	}

	public String getSTime() {
		return mSTime;
	}
	
	public void setETime(String ETime){
		this.mETime = ETime;
	}
	
	public String getETime(){
		return mETime;
	}
	
	/**
	 * Spelled with a capital S, so it is not the standard setDescription name, and callers must
	 * use this exact name. The text is stripped of markup before it is stored.
	 */
	public void SetDescription(String des){
		this.mDes = htmlToStr(des);
	}
	
	public String getDescription(){
		return mDes;
	}
	
	public void setBwgTitle(String bwgTitle) {
		mBwgTitle = bwgTitle;
	}

	public String getBwgTitle() {
		return mBwgTitle;
	}

}
