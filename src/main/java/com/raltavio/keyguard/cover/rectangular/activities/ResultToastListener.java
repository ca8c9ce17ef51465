package com.raltavio.keyguard.cover.rectangular.activities;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.call.CallResultCallback;
import com.raltavio.common.view.ToastHelper;

/**
 * Turns a numeric call result into text with CallHelper.getResultStrByResult, using the view's
 * context, and shows it as a toast.
 */
final class ResultToastListener implements CallResultCallback {

	final AnswerPhoneView activity;

	ResultToastListener(AnswerPhoneView activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int result) {
		String resultStr = CallHelper.getResultStrByResult(this.activity
				.getContext(), result);
		ToastHelper.show(this.activity.getContext(), resultStr);
	}
}
