/*
 * Maps the un key onto the inherited user name through setUname.
 */
package com.zenratra.funlib.vo;

/**
 * 用户签到记录实体类，字段与收藏记录相同，用户名的键为un
 */
public class SignVo extends FavoritesVo {

	private static final long serialVersionUID = 1L;

	public void setUn(String un) {
		setUname(un);
	}
}
