/*
 * Describes one activity with a time string; getMovables exposes the inherited bases list as the
 * whole activity collection.
 */
package com.zenvitor.vo;

import java.util.ArrayList;

/****
 * 
 * @description 活动VO
 */
public class MovableVo extends BaseListVo {

	private static final long serialVersionUID = 1L;

	public static final String KEY_NAME = "movable";
	private String time;

	/**
	 * @description 获得所有活动
	 */
	public ArrayList<MovableVo> getMovables() {
		// Returns the list itself, not a copy, through an unchecked generic cast.
		return (ArrayList<MovableVo>) bases;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
