/*
 * Handles a registration-code request outcome posted by FindRegistCodeResponseListener: with state
 * 1 and a MyApiResult whose ret is nonzero, it logs the error and toasts the server's message;
 * other outcomes are only logged.
 */
package com.raltavio.keyguard.settings.activities;

import android.util.Log;
import android.widget.Toast;

import com.raltavio.common.utils.http.entity.MyApiResult;

final class FindRegistCodeResultRunnable implements Runnable {
	final FindRegistCodeResponseListener owner;
	final int code;
	final Object result;

	FindRegistCodeResultRunnable(FindRegistCodeResponseListener findRegistCodeResponseListener, int regCode, Object myResult) {
		owner = findRegistCodeResponseListener;
		code = regCode;
		result = myResult;
	}

	/**
	 * code carries the response state; any value other than 1, or a null result, goes to the
	 * network-failure log.
	 */
	@Override
	public final void run() {
		// 获取注册码
		if (this.code == 1 && this.result != null) {
			// 对请求的结果进行判断
			MyApiResult weatherResult = (MyApiResult) this.result;
			if (weatherResult != null) {
				int errorCode = weatherResult.getRet();
				if (errorCode != 0) {
					Log.e(this.owner.activity.tag, "onResponse() -- 请求天气失败,错误码:" + errorCode);
					Toast.makeText(this.owner.activity, weatherResult.getMsg(), Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Log.e(this.owner.activity.tag, "onResponse() -- 请求天气失败,myApiResult 为null");
			}
		} else {
			// 请求失败的情况
			Log.i(this.owner.activity.tag, "网络请求失败");
		}
	}
}
