/*
 * Handles message 101 by reading "time" from its data and showing it in the page's
 * callingTimeText; other codes are ignored.
 */
package com.raltavio.keyguard.cover.yuanhan.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.raltavio.common.utils.Logger;

final class TimeHandler extends Handler {
	final PhonePage page;

	TimeHandler(PhonePage phonepage) {
		this.page = phonepage;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// The code and key must match TimeCallback. callingTimeText is null until initViews runs.
		case 101:
			Bundle bundler = msg.getData();
			Logger.w("---------bundler:" + bundler);
			String time = bundler.getString("time");
			Logger.w("---------time:" + time);
			page.callingTimeText.setText(time);
			break;
		}
	}
}
