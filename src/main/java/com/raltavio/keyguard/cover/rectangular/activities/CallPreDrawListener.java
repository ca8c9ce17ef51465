/*
 * A one-shot pre-draw hook that picks which screen AnswerPhoneView shows once its layout is ready.
 * It removes itself and resets the lock button position. It then either starts an outgoing call
 * and marks the state off-hook, or shows the view that matches the stored call state.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.ViewTreeObserver;

import com.raltavio.common.utils.Logger;

final class CallPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final AnswerPhoneView activity;

	CallPreDrawListener(AnswerPhoneView activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreDraw() {
		// The listener is removed first so this setup runs only once for each registration.
		this.activity.getViewTreeObserver().removeOnPreDrawListener(this);
		this.activity.resetLockButtonPosition();
		int state = AnswerPhonePrefs.getAnswerPhoneState();
		Logger.e("onPreDraw() -- phone_state:" + this.activity.openState);
		// 156: the view was opened to place an outgoing call
		if (this.activity.openState == 156) {
			this.activity.showOffhookView();
			Logger.e("onPreDraw() -- 开始拨打电话....");
			this.activity.callPhone();
			// Storing OFFHOOK also records the current time as the call start.
			AnswerPhonePrefs.setAnswerPhoneState(AnswerPhonePrefs.ANSWER_PHONE_OFFHOOK);
		} else {
			// Any other stored value, such as the default -1, shows no new view.
			switch (state) {
			case AnswerPhonePrefs.ANSWER_PHONE_OFFHOOK:
				Logger.i("显示通话中界面.....");
				this.activity.showOffhookView();
				break;
			case AnswerPhonePrefs.ANSWER_PHONE_RING:
				Logger.i("显示响铃界面.....");
				this.activity.showRingView2();
				break;
			case AnswerPhonePrefs.ANSWER_PHONE_THIRDPHONE_RING:
				Logger.i("显示第三方来电响铃界面.....");
				this.activity.showThirdPhoneCallView();
				break;
			}
		}
		// Returning true lets the current frame draw.
		return true;
	}
}
