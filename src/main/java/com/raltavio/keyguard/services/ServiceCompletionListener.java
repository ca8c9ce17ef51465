package com.raltavio.keyguard.services;

/**
 * 服务启停监听
 */
public interface ServiceCompletionListener {

	/**
	 * 完成状态回调函数。
	 * 
	 * @param success 是否完成
	 */
	void onComplated(boolean success);
}
