/*
 * Turns the result code of a dial started from the call log into text through CallHelper and shows
 * it as a one-second tip on the page.
 */
package com.raltavio.keyguard.cover.round.activities;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.call.CallResultCallback;

final class CallLogResultCallback implements CallResultCallback {
	final CallLogPage page;

	CallLogResultCallback(CallLogPage roundphonepage) {
		page = roundphonepage;
	}

	@Override
	public final void onResult(int i) {
		String s = CallHelper.getResultStrByResult(page.getContext(), i);
		page.showTips(s);
	}
}
