package com.zenvitor.vo;

import java.io.Serializable;

/**
 * 当前登录用户
 */
public class UserVo implements Serializable {

	private static final long serialVersionUID = 1L;
}
