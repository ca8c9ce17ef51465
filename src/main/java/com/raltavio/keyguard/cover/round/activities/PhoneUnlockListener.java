/*
 * Handles the swipe on the call lock button.
 */
package com.raltavio.keyguard.cover.round.activities;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.view.UnlockListener;

final class PhoneUnlockListener implements UnlockListener {
	final RoundPhonePage page;

	PhoneUnlockListener(RoundPhonePage roundphonepage) {
		page = roundphonepage;
	}

	@Override
	public final void onUnlock(boolean flag) {
		Logger.i("\u89E3\u9501..");
		// A true flag answers the call only when it is not yet off hook. A false flag, or any
		// swipe during an active call, ends the call identified by callId.
		if (flag && !page.offHook) {
			CallHelper.answerRingingCall(page.getContext(), page.callId);
			
		} else {
			CallHelper.endCall(page.getContext(), page.callId);
		}
	}
}
