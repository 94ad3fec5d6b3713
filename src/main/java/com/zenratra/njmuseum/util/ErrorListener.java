/*
 * Callback that AudioPlayer invokes on playback errors.
 */
package com.zenratra.njmuseum.util;

/**
 * 处理统一异常的接口，由具体的应用实现
 */
public interface ErrorListener {
	void errListener();
}
