/*
 * Adds English title, image and intro, museum and exhibition values, and a display distance to the
 * detail record. String fields start as null and the distance starts at 0.0.
 */
package com.zenratra.funlib.vo;

import com.zenvitor.vo.BaseDetailVo;

/**
 * 专题实体类，包括英文标题、英文图片地址、英文简介、显示距离
 */
public class SpecialVo extends BaseDetailVo {

	private static final long serialVersionUID = 1L;

	/** xml文件地址 */
	public static final String ATTRI_XML_FILE = "xmlfile";

	public static final String ATTRI_TYPE = "type";
	
	public static final String ATTRI_MUSEUMBASIC = "MuseumBasic";
	
	public static final String ATTRI_EXHIBITION = "Exhibition";

	public static final String ATTRI_INTRO = "intro";

	/** 图片地址 */
	public static final String ATTRI_IMAGE_URL = "icon";

	/** 标题（英文） */
	public static final String ATTRI_TITLEEN = "titleEN";

	/** 图片地址（英文） */
	public static final String ATTRI_IMGEN = "imgEN";

	/** 简介（英文） */
	public static final String ATTRI_INTROEN = "introEN";

	/** 节点 */
	public static final String NODE_NEWS = "news";
	
	/**
	 * Only these five strings and the distance are stored. ATTRI_INTRO and ATTRI_XML_FILE have no
	 * field here.
	 */
	private String mExhibiton = null;

	private String mMuseumBasic = null;

	private String mTitleEN = null;

	private String mImgEN = null;

	private String mIntroEN = null;

	/**
	 * A plain double with no unit conversion here. An unset distance also reads 0.0, so a real
	 * zero and an unset value look the same.
	 */
	private double mShowDistance = 0.0;

	public double getShowDistance() {
		return mShowDistance;
	}

	public void setShowDistance(double pShowDistance) {
		mShowDistance = pShowDistance;
	}

	public String getExhibiton() {
		return mExhibiton;
	}

	public void setExhibiton(String pExhibiton) {
		mExhibiton = pExhibiton;
	}

	public String getMuseumBasic() {
		return mMuseumBasic;
	}

	public void setMuseumBasic(String pMuseumBasic) {
		mMuseumBasic = pMuseumBasic;
	}

	public String getTitleEN() {
		return mTitleEN;
	}

	public void setTitleEN(String pTitleEN) {
		mTitleEN = pTitleEN;
	}

	public String getImgEN() {
		return mImgEN;
	}

	/**
	 * Writes mImgEN; the matching reader is getImgEN.
	 */
	public void setmImgEN(String pImgEN) {
		mImgEN = pImgEN;
	}

	public String getIntroEN() {
		return mIntroEN;
	}

	public void setIntroEN(String pIntroEN) {
		mIntroEN = pIntroEN;
	}

}
