/*
 * Two string keys for shared stored values, one per microblog account type.
 */
package com.zenvitor.consts;

/**
 * 共享数据常量
 */
public interface ShareValueConsts {
	String TENCENT_NAME = "tencent_nick";
	String SINA_NAME = "sina_nick";
}
