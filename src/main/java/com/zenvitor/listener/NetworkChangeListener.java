package com.zenvitor.listener;

/**
 * Receives connectivity changes with availability and a connection type code.
 */
public interface NetworkChangeListener
{
	/**
	 * @param isAvailable
	 *            网络连接状态
	 * @param netWorkType
	 *            网络连接类型
	 */
	void onNetworkChange(boolean isAvailable, int netWorkType);
}
