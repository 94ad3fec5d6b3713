/*
 * Holds one user file record as strings, plus a list of ImageListVo for multi-image files. In this
 * class only date and images have getters. Every other field can be set but is never read here.
 */
package com.zenratra.funlib.vo;

import com.zenratra.funlib.vo.operating.BaseUserOperating;
import com.zenvitor.vo.ImageListVo;

import java.util.ArrayList;

/**
 * 用户文件实体类（图片、多图等），字段对应SNS文件接口
 */
public class FileVo extends BaseUserOperating {

	private static final long serialVersionUID = 1L;

	/** 文件名 */
	private String cn;

	/** 上传时间 */
	private String date;

	/** 长度 */
	private String length;

	/**
	 * Only setLn writes this field, and no getter reads it.
	 */
	private String ln;

	/** 位置 */
	private String location;

	/** 大小 */
	private String size;

	/** 浏览数 */
	private String view;

	private String ua;

	/** 宽 */
	private String w;

	/** 高 */
	private String h;

	/** 用户名 */
	private String un;

	/** 多图文件的图片 */
	private ArrayList<ImageListVo> images;

	public void setCn(String cn) {
		this.cn = cn;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public void setLn(String ln) {
		this.ln = ln;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setView(String view) {
		this.view = view;
	}

	public void setUa(String ua) {
		this.ua = ua;
	}

	public void setW(String w) {
		this.w = w;
	}

	public void setH(String h) {
		this.h = h;
	}

	public void setUn(String un) {
		this.un = un;
	}

	/**
	 * Returns the stored list itself, not a copy. It stays null until setImages is called.
	 */
	public ArrayList<ImageListVo> getImages() {
		return images;
	}

	/**
	 * The list is stored as given, so later changes the caller makes to it show through getImages.
	 */
	public void setImages(ArrayList<ImageListVo> images) {
		this.images = images;
	}
}
