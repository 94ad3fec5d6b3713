/*
 * Holds a topic's detail: English title, intro, description and icon, a click count, museum and
 * exhibition values, and a list of image records. String fields start as null. The list starts
 * empty and has only a getter, so it is filled by adding to the returned list.
 */
package com.zenratra.funlib.vo;

import com.zenvitor.vo.BaseListVo;
import com.zenvitor.vo.ImageListVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情实体类，包括英文标题、英文简介、英文描述、英文图片地址、点击次数及藏品列表
 */
public class SpecialDetailVo extends BaseListVo {

	private static final long serialVersionUID = 1L;

	/** 标题(英文) */
	public static final String ATTRI_TITLE_EN = "titleEN";

	/** 简介（英文） */
	public static final String NODE_INTRO_EN = "introEN";

	/** 内容描述（英文） */
	public static final String NODE_DESCRIPTION_EN = "descriptionEN";

	/** 图片地址（英文） */
	public static final String NODE_ICON_EN = "iconEN";

	/** 点击次数 */
	public static final String ATTRI_RCOUNT = "rcount";

	/** 节点 */
	public static final String ATTRI_MUSEUMBASIC = "MuseumBasic";
	
	public static final String ATTRI_EXHIBITION = "Exhibition";
	/** 藏品列表 */
	public static final String NODE_SPLIST = "splist";

	/**
	 * One list per instance; getBaseNewsImageListVo returns this same object on every call.
	 */
	private List<ImageListVo> baseNewsSPListVos = new ArrayList<ImageListVo>();

	/** 标题(英文) */
	private String mTitleEN = null;

	/** 简介（英文） */
	private String mIntroEN = null;

	/** 内容描述（英文） */
	private String mDescriptionEN = null;

	/** 图片地址（英文） */
	private String mIconEN = null;

	/** 点击次数 */
	private String mRcount = null;

	/** 节点 */
	private String mMuseunBasic = null;
	
	private String mExhibition = null;

	/**
	 * 设置标题(英文)
	 * 
	 * @param pTitleEN
	 */
	public void setTitleEN(String pTitleEN) {
		// Setters store the argument directly, including null.
		mTitleEN = pTitleEN;
	}

	/** 获取标题(英文) */
	public String getTitleEN() {
		return mTitleEN;
	}

	/**
	 * 获取列表
	 * 
	 * @return
	 */
	public List<ImageListVo> getBaseNewsImageListVo() {
		// Callers share this list, so adding or clearing through any reference changes it for
		// every holder of this object.
		return baseNewsSPListVos;
	}

	/**
	 * 设置简介（英文）
	 * 
	 * @param pIntroEN
	 */
	public void setIntroEN(String pIntroEN) {
		mIntroEN = pIntroEN;
	}

	/** 获取简介（英文） */
	public String getIntroEN() {
		return mIntroEN;
	}

	/**
	 * 设置内容描述（英文）
	 * 
	 * @param pDescriptionEN
	 */
	public void setDescriptionEN(String pDescriptionEN) {
		mDescriptionEN = pDescriptionEN;
	}

	/** 获取内容描述（英文） */
	public String getDescriptionEN() {
		return mDescriptionEN;
	}

	/**
	 * 设置图片地址（英文）
	 * 
	 * @param pIconEN
	 */
	public void setIconEN(String pIconEN) {
		mIconEN = pIconEN;
	}

	/** 获取图片地址（英文） */
	public String getIconEN() {
		return mIconEN;
	}

	/**
	 * 设置点击次数
	 * 
	 * @param pRcount
	 */
	public void setRcount(String pRcount) {
		// The click count is a string, so incrementing it means parsing it, adding one and setting
		// it back.
		mRcount = pRcount;
	}

	/** 获取点击次数 */
	public String getRcount() {
		return mRcount;
	}

	/**
	 * 设置节点
	 * 
	 * @param pMuseunBasic
	 */
	public void setMuseunBasic(String pMuseunBasic) {
		mMuseunBasic = pMuseunBasic;
	}

	/** 获取节点 */
	public String getMuseunBasic() {
		return mMuseunBasic;
	}

	/**
	 * 设置节点
	 * 
	 * @param pExhibition
	 */
	public void setExhibition(String pExhibition) {
		mExhibition = pExhibition;
	}

	/** 获取节点 */
	public String getExhibition() {
		// Returns null until setExhibition is called.
		return mExhibition;
	}
	
}
