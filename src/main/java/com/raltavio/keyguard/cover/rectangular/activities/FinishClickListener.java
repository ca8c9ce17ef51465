/*
 * Closes the strange-number mark panel by calling finish on it when its header's left button is
 * tapped.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	
	final StrangePhoneNumberMarkView view;
	
	FinishClickListener(final StrangePhoneNumberMarkView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		view.finish();
	}
}
