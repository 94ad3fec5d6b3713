/*
 * Holds one comment's fields as strings and, through BaseListVo, also serves as the list that
 * holds such comments. Only the content and the time can be read back through this class; the id
 * and name fields are only set.
 */
package com.zenvitor.vo;

/**
 * 评论：列表本身及其中的每一条（c内容，d时间，其余为评论者、回复对象等的id和名称）
 */
public class CommentVo extends BaseListVo {

	/**
	 * A fixed version id, so Java serialization does not derive one from the class layout.
	 */
	private static final long serialVersionUID = 1L;

	private String c;

	private String cid;

	private String reuid;

	private String rcid;

	private String uid;

	private String reun;

	private String t;

	private String un;

	private String ua;

	private String d;

	public String getC() {
		return c;
	}

	public void setC(String c) {
		this.c = c;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setReuid(String reuid) {
		this.reuid = reuid;
	}

	public void setRcid(String rcid) {
		this.rcid = rcid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setReun(String reun) {
		this.reun = reun;
	}

	public void setT(String t) {
		this.t = t;
	}

	public void setUn(String un) {
		this.un = un;
	}

	public void setUa(String ua) {
		this.ua = ua;
	}

	public String getD() {
		return d;
	}

	public void setD(String d) {
		this.d = d;
	}
}
