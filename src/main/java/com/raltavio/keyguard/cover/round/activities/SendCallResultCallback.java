/*
 * Result callback for dials started through RoundPhonePage.sendCall. It converts the result code
 * to text with CallHelper and only writes it to the error log; nothing is shown on screen.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.content.Context;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.call.CallResultCallback;

final class SendCallResultCallback implements CallResultCallback {
	final Context context;

	SendCallResultCallback(Context context1) {
		context = context1;
	}

	@Override
	public final void onResult(int i) {
		String s = CallHelper.getResultStrByResult(context, i);
		Logger.e((new StringBuilder("---sendcall--str:")).append(s).toString());
	}
}
