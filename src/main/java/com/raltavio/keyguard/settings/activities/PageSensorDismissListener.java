/*
 * Dismiss listener that stores the two sensor check results at construction. When the result
 * dialog closes, it passes them, with the test activity, to PageSensorTestActivity.onTestFinished.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.DialogInterface;

final class PageSensorDismissListener implements DialogInterface.OnDismissListener{

	final PageSensorTestCallback callback;
	final boolean firstResult;
	final boolean secondResult;
	PageSensorDismissListener(
			final PageSensorTestCallback aCallback,
			final boolean firstResult,
			final boolean secondResult)
	{
		this.callback = aCallback;
		this.firstResult = firstResult;
		this.secondResult = secondResult;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		PageSensorTestActivity.onTestFinished(this.callback.activity, this.firstResult, this.secondResult);
	}

}
