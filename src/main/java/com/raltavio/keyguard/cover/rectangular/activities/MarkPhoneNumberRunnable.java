/*
 * Sends the panel's phone number and chosen mark type through PhoneNumberApi, with an empty string
 * as the fourth argument; replies reach the panel's ResponseForwarder.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import com.raltavio.keyguard.cover.api.PhoneNumberApi;

final class MarkPhoneNumberRunnable implements Runnable {
	final StrangePhoneNumberMarkView view;
	final int markType;
	MarkPhoneNumberRunnable(final StrangePhoneNumberMarkView view, int markType) {
		this.view = view;
		this.markType = markType;
	}
	
	@Override 
	public final void run() {
		PhoneNumberApi.markPhoneNumber(view.getContext(), view.responseCallback, view.phoneNumber, "", markType);
	}
}
