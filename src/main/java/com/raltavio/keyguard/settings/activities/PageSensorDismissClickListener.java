/*
 * Click listener for the sensor-test result dialog that dismisses the activity's current
 * loadingDialog, reached through the callback that built it.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class PageSensorDismissClickListener implements View.OnClickListener{

	final PageSensorTestCallback parent;
	PageSensorDismissClickListener(final PageSensorTestCallback aCallback)
	{
		this.parent = aCallback;
	}
	
	@Override
	public final void onClick(View v) {
		this.parent.activity.loadingDialog.dismiss();
	}

}
