/*
 * Holds an activity's detail, a subtitle plus a list of image entries, and names the XML root and
 * subtitle node a parser reads.
 */
package com.zenvitor.vo;

import java.util.ArrayList;
import java.util.List;

/****
 * 
 * @description 活动详情VO
 */
public class MovableDetailVo extends BaseListVo {

	private static final long serialVersionUID = 1L;
	
	public static final String ROOT = "news";
	public static final String NODE_ASSTITLE="asstTitle";
	/**
	 * Starts empty, so callers can add images without a null check; setImageLists replaces the
	 * reference.
	 */
	private List<BaseVo> imageLists=new ArrayList<BaseVo>();
	private String asstTitle;
	public void setImageLists(List<BaseVo> imageLists) {
		this.imageLists = imageLists;
	}

	public List<BaseVo> getImageLists() {
		return imageLists;
	}

	public void setAsstTitle(String asstTitle) {
		this.asstTitle = asstTitle;
	}

	public String getAsstTitle() {
		return asstTitle;
	}

}
