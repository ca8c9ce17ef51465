/*
 * Receives the mark request's HTTP reply and posts it onto the panel's handler, where
 * UserInfoResponseLogger logs the outcome; the status string and request code are not passed on.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import com.raltavio.common.utils.http.HttpCallback;

final class ResponseForwarder implements HttpCallback {
	
	final StrangePhoneNumberMarkView view;

	ResponseForwarder(final StrangePhoneNumberMarkView view) {
		this.view = view;
	}
	
	@Override
	public final void onResponse(String status, final int respCode, final Object result, int requestCode) {
		view.handler.post(new UserInfoResponseLogger(this, respCode, result));
	}
}
