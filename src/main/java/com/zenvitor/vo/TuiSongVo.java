/*
 * Models a pushed message: command, content, time, a dt value and a record total, and also holds a
 * list of items and a last-seen ID for paging through results. The constants name the result root,
 * item element and attributes a parser reads.
 */
package com.zenvitor.vo;

import java.util.ArrayList;
import java.util.List;

public class TuiSongVo extends BaseExtendsVo {
	private String cmd;
	private String content;
	private String time;
	private int SumRecord;
	private String dt;
	
	/**
	 * Starts as "0" rather than null, so getLastID returns a usable string before setLastID is
	 * ever called.
	 */
	private String mLastID= "0";
	/**
	 * Starts empty and has no setter; getSearchItems returns this same list, so callers fill it by
	 * adding to what they get back.
	 */
	private ArrayList<TuiSongVo> mTuiSongItems = new ArrayList<TuiSongVo>();

	/**
	 * Null until setTusongs is called, unlike mTuiSongItems.
	 */
	private List<? extends BaseVo> tusongs;
	
	
	private static final long serialVersionUID = 1L;

	public static final String NODE_ROOT = "result";

	public static final String NODE_ITEM_NAME = "item";
	public static final String AATRI_LASTID = "LastID";

	public static final String DATA = "data";
	public static final String CMD = "cmd";
	public static final String DATE = "date";
	public static final String ATTRIBUTE_DT = "dt";
	
	public List<? extends BaseVo> getTusongs() {
		return tusongs;
	}

	public void setTusongs(List<? extends BaseVo> tusongs) {
		this.tusongs = tusongs;
	}
	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getSumRecord() {
		return SumRecord;
	}

	public void setSumRecord(int sumRecord) {
		this.SumRecord = sumRecord;
	}

	public String getDt() {
		return dt;
	}

	public void setDt(String dt) {
		this.dt = dt;
	}

	/**
	 * @return the mTuiSongItems
	 */
	public ArrayList<TuiSongVo> getSearchItems() {
		return mTuiSongItems;
	}

	/**
	 * @return the mLastID
	 */
	public String getLastID() {
		return mLastID;
	}

	/**
	 * @param lastID
	 *            the mLastID to set
	 */
	public void setLastID(String lastID) {
		mLastID = lastID;
	}

}
