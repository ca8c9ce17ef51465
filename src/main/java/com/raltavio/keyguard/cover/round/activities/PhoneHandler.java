/*
 * Handler owned by the phone page that applies timer messages to the state text.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.os.Handler;
import android.os.Message;

import cc.pelbedor.kview.oem.nillkin.R;

final class PhoneHandler extends Handler {
	final RoundPhonePage page;

	PhoneHandler(RoundPhonePage roundphonepage) {
		super();
		page = roundphonepage;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 101:
			// Code 101 carries the formatted call time. While calling is still set, the calling
			// text is shown instead, until HoldingTimer or the idle state clears the flag. Other
			// codes are ignored.
			if (RoundPhonePage.calling) {
				page.stateView.setText(R.string.round_phone_state_calling);
				return;
			}
			page.stateView.setText((String) message.obj);
			break;
		}

	}
}
