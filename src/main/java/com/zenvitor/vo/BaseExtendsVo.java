/*
 * Holds the fields shared by most entities: an id, a type, image paths, a bitmap size, an XML file
 * name and three text fields. The des, intro and title setters pass their input through htmlToStr
 * before storing it, so those getters return plain text. Every other setter stores its argument
 * unchanged.
 */
package com.zenvitor.vo;

import android.text.Html;

import com.zenvitor.util.Utils;

public class BaseExtendsVo extends DLJBaseVo {
	
	public static final String TYPE = "type";

	private static final long serialVersionUID = -7150975251934869363L;

	private String id;

	private String type;

	private String fimage;

	private String icon;

	private String intro;

	private String des;

	/**
	 * Width and height stay 0 until set, and nothing here derives them from an image.
	 */
	private int bmpW;

	private int bmpH;

	private String big_icon;

	private String xml_file;
	
	/**
	 * Named mTitle rather than title, and reached only through getTitle and setTitle.
	 */
	private String mTitle = null;
	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = htmlToStr(des);
	}

	public int getBmpW() {
		return bmpW;
	}

	public void setBmpW(int bmpW) {
		this.bmpW = bmpW;
	}

	public int getBmpH() {
		return bmpH;
	}

	public void setBmpH(int bmpH) {
		this.bmpH = bmpH;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return this.type;
	}

	public void setFImage(String iconSpecial) {
		this.fimage = iconSpecial;
	}

	public String getFImage() {
		return fimage;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = htmlToStr(title);
	}

	public void setIntro(String intro) {
		this.intro = htmlToStr(intro);
	}

	public String getIntro() {
		return intro;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return icon;
	}
	
	public String getBig_icon() {
		return big_icon;
	}

	public void setBig_icon(String big_icon) {
		this.big_icon = big_icon;
	}

	public String getXml_file() {
		return xml_file;
	}

	public void setXml_file(String xml_file) {
		this.xml_file = xml_file;
	}

	/**
	 * The text is passed in as a format argument, not as part of the pattern, so a '%' in it stays
	 * literal instead of breaking String.format.
	 */
	protected final String html = "<html><head><body>%s</body></html>";
	
	/**
	 * Wraps the text in the template, parses it as HTML and keeps only the plain text, so tags
	 * drop and entities decode: "<b>a&amp;b</b>" becomes "a&b". Only des, intro and title pass
	 * through this here.
	 */
	protected String htmlToStr(String str){
		return Html.fromHtml(String.format(html, Utils.ToDBC(str))).toString();
	}
}
