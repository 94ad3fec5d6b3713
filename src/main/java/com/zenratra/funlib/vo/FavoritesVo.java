/*
 * Holds one favorite record as strings: the id of the favorited item, the time, the user id and
 * the user name. Only cid can be read back here. The other three fields have setters only.
 */
package com.zenratra.funlib.vo;

import com.zenratra.funlib.vo.operating.BaseUserOperating;

/**
 * 用户收藏记录实体类：收藏对象id、收藏时间、用户id、用户名
 */
public class FavoritesVo extends BaseUserOperating {

	private static final long serialVersionUID = 1L;

	/** 收藏对象id */
	private String cid;

	/** 收藏时间 */
	private String d;

	/** 用户id */
	private String uid;

	/** 用户名 */
	private String uname;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setD(String d) {
		this.d = d;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}
}
