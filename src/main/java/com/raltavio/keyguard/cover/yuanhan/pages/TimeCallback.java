/*
 * Wraps each time string from the call timer in a Bundle under "time" and sends it as message 101
 * to the page's timeHandler, so the text is set on that handler's thread.
 */
package com.raltavio.keyguard.cover.yuanhan.pages;

import android.os.Bundle;

import com.raltavio.common.utils.MessageSender;

final class TimeCallback implements TimeChangeCallback {
	final PhonePage page;

	TimeCallback(PhonePage phonepage) {
		page = phonepage;
	}

	@Override
	public final void onTimeChangeCallback(String time) {
		Bundle bundler = new Bundle();
		bundler.putString("time", time);
		MessageSender.sendMessage(101, bundler, page.timeHandler);
	}
}
