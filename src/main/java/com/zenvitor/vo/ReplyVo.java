/*
 * Holds a single reply flag, false until setReply(true) is called.
 */
package com.zenvitor.vo;

public class ReplyVo extends BaseExtendsVo {

	private static final long serialVersionUID = 1L;

	private boolean reply = false;

	public void setReply(boolean reply) {
		this.reply = reply;
	}

	public boolean isReply() {
		return reply;
	}

}
