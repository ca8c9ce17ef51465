/*
 * Receives the two-part sensor check result for a PageSensorTestActivity and shows it in a
 * PointTestResultDialog stored as the activity's loadingDialog. The dialog's click listener
 * dismisses it, and its dismiss listener reports both results back to the activity, so closing the
 * dialog ends the test. hidePage and openPage do nothing.
 */
package com.raltavio.keyguard.settings.activities;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.device.PageCallback;
import com.raltavio.keyguard.settings.widgets.PointTestResultDialog;

final class PageSensorTestCallback implements PageCallback{

			
	final PageSensorTestActivity activity;
	PageSensorTestCallback(final PageSensorTestActivity anActivity)
	{
		this.activity = anActivity;
	}
	
	@Override
	public final void hidePage() {}

	@Override
	public final void onCheckComplated(
			final boolean firstResult,
			final boolean secondResult) {
		// Nothing is shown once the activity is destroyed.
		if (!this.activity.destroyed)
		{
			// Starts with the not-ok text, which stays whenever the first result is false. First
			// and second true give the both-ok text; first true and second false give the
			// only-distance text.
			String reason = activity.getString(R.string.setting_main_sensor_test_magnet_dist_no_ok);
			this.activity.loadingDialog = new PointTestResultDialog(this.activity);
			
			if (firstResult)
			{
				if (secondResult)
				{
					reason = activity.getString(R.string.setting_main_sensor_test_magnet_dist_ok);
				}
				else reason = activity.getString(R.string.setting_main_sensor_test_only_dist_ok);											
			}
			this.activity.loadingDialog.hideIcon();
			this.activity.loadingDialog.hideSubInfo();
			this.activity.loadingDialog.setContentTitle(reason);
			this.activity.loadingDialog.setOnClickListener(new PageSensorDismissClickListener(this));
			this.activity.loadingDialog.show();
			this.activity.loadingDialog.setOnDismissListener(new PageSensorDismissListener(this, firstResult, secondResult));
		}
	}

	@Override
	public final void openPage() {}

}
