/*
 * Forwards each timer tick's text to the page's handler as message 101, which moves the update off
 * the timer thread.
 */
package com.raltavio.keyguard.cover.round.activities;

import com.raltavio.common.utils.MessageSender;

final class PhoneTimeCallback implements HoldingTimeCallback {
	final RoundPhonePage page;

	PhoneTimeCallback(RoundPhonePage roundphonepage) {
		page = roundphonepage;
	}

	@Override
	public final void onTimeChangeCallback(String str) {
		MessageSender.sendMessage(101, str, page.handler);
	}
}
