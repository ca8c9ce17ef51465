/*
 * Receives the proximity detector's page and result events during the point help sensor test.
 * openPage and hidePage show and close the test dialog. onCheckComplated stores the result,
 * updates the switch, shows a PointTestResultDialog and then resumes, restarts or stops the
 * service.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;
import com.raltavio.common.utils.DeviceUtils;
import com.raltavio.common.utils.device.PageCallback;
import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.common.view.dialog.KDialog;
import com.raltavio.keyguard.settings.widgets.PointTestResultDialog;

final class PointHelpCheckCallback
	implements PageCallback
{
	final PointHelpPage page;
	final KDialog dialog;
	final View view;
	/**
	 * Whether the service was running when the test began; updatePointHelp paused it at that
	 * point.
	 */
	final boolean serviceStarted;

	PointHelpCheckCallback(PointHelpPage pointhelppage, KDialog kdialog, View view1, boolean flag)
	{
		super();
		page = pointhelppage;
		dialog = kdialog;
		view = view1;
		serviceStarted = flag;
	}

	@Override
	public final void hidePage()
	{
		dialog.dismiss();
	}

	@Override
	public final void onCheckComplated(boolean flag, boolean flag1)
	{
		// Set before the dismiss below, so PointHelpDismissListener does not turn point help off.
		page.pointHelpChanged = true;
		dialog.dismiss();
		SystemSettings.setOpenKPointHelp(flag1);
		page.container.setCheckViewChecked(view, flag1);
		PointHelpPage pointhelppage = page;
		// This default title is kept when flag is false. With flag true, flag1 true uses the
		// magnet_dist_ok title and hides the icon and sub info, while flag1 false uses the
		// only_dist_ok title and keeps both.
		String s = pointhelppage.getString(
						R.string.setting_main_sensor_test_magnet_dist_no_ok);
		pointhelppage.pointHelpDialog = new PointTestResultDialog(pointhelppage.context);
		if (flag)
		{
			if (flag1)
			{
				s = pointhelppage.getString(R.string.setting_main_sensor_test_magnet_dist_ok);
				pointhelppage.pointHelpDialog.hideIcon();
				pointhelppage.pointHelpDialog.hideSubInfo();
			}
			else
			{
				s = pointhelppage.getString(R.string.setting_main_sensor_test_only_dist_ok);
			}
		}
		else
		{
			pointhelppage.pointHelpDialog.hideIcon();
			pointhelppage.pointHelpDialog.hideSubInfo();
		}
		pointhelppage.pointHelpDialog.setContentTitle(s);
		pointhelppage.pointHelpDialog
				.setOnClickListener(new DialogDismissClickListener(pointhelppage));
		pointhelppage.pointHelpDialog.show();
		if (flag)
		{
			if (serviceStarted)
			{
				page.serviceController.onResume();
				// On a device whose brand is "coolpad" the service is only resumed, not restarted.
				if (DeviceUtils.getMobileBrand().equals("coolpad")) return;
				page.serviceController.restartService();
			}
		}
		else
		{
			page.serviceController.stopService();
			// Screens that never called setServiceCheckBtn have no service switch to uncheck.
			if (page.serviceCheckBtn != null)
				page.container.setCheckViewChecked(page.serviceCheckBtn, flag);
		}
	}

	@Override
	public final void openPage()
	{
		dialog.show();
	}
}
