package com.raltavio.keyguard.cover.rectangular.activities;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.http.entity.MyApiResult;

/**
 * Runs on the mark panel's handler and only logs the reply. A response code of 1 with a non-null
 * result is cast to MyApiResult, and a nonzero ret is logged. Any other code, or a null result,
 * logs a network failure.
 */
final class UserInfoResponseLogger implements Runnable {
	final ResponseForwarder forwarder;
	final int code;
	final Object result;

	UserInfoResponseLogger(ResponseForwarder forwarder, int code, Object result) {
		this.forwarder = forwarder;
		this.code = code;
		this.result = result;
	}

	@Override
	public final void run() {
		if (code == 1 && result != null) {
			final MyApiResult result2 = (MyApiResult) result;
			if (result2 != null) {
				final int ret = result2.getRet();
				if (ret != 0) {
					Logger.i("onResponse() -- 请求用户信息,错误码:" + ret);
				}
			} else {
				Logger.i("onResponse() -- 请求用户信息,myApiResult 为null");
			}
		} else {
			Logger.i("网络请求失败");
		}
	}
}
