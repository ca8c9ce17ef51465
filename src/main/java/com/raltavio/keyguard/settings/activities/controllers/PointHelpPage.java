/*
 * Controls the point help switch, which on most devices runs a proximity sensor test before the
 * option turns on. updatePointHelp pauses a running service and starts a ProximityDetector whose
 * PointHelpCheckCallback shows the test dialog and applies the result. setContainer and
 * setOpenKviewServiceModel must be called before the view is built or clicked; setServiceCheckBtn
 * is optional.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;
import com.raltavio.common.utils.device.ProximityDetector;
import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.common.view.dialog.KDialog;
import com.raltavio.keyguard.settings.widgets.PointTestResultDialog;
import com.raltavio.keyguard.settings.widgets.SensorTestDialog;
import com.raltavio.keyguard.settings.widgets.SettingViewFactory;

public final class PointHelpPage extends ContextHolder
{
	SettingViewFactory container;
	KviewServiceController serviceController;
	LinearLayout serviceCheckBtn;
	PointTestResultDialog pointHelpDialog;
	/**
	 * Cleared at the start of each test and set once a result arrives; PointHelpDismissListener
	 * uses it to tell an aborted test from a finished one.
	 */
	boolean pointHelpChanged;

	public PointHelpPage(Context context)
	{
		super(context);
		serviceController = null;
		serviceCheckBtn = null;
	}

	public final View getPointHelpView()
	{
		boolean flag = SystemSettings.isOpenKPointHelp(false);
		return container.initCheckBoxLinear(getString(R.string.setting_set_kpoint_help),
				R.drawable.setting_main_kview_help, flag, new PointHelpToggleListener(this));
	}

	public final void setContainer(SettingViewFactory settingviewfactory)
	{
		container = settingviewfactory;
	}

	public final void setOpenKviewServiceModel(KviewServiceController kviewservicecontroller)
	{
		serviceController = kviewservicecontroller;
	}

	public final void setServiceCheckBtn(LinearLayout linearlayout)
	{
		serviceCheckBtn = linearlayout;
	}

	public final void updatePointHelp(View checkBox)
	{
		pointHelpChanged = false;
		KDialog dialog = (new SensorTestDialog(context));
		// Holds whether the service is running. The service is paused for the test, and this value
		// is passed on so the callbacks can restart it.
		boolean animate = serviceController.isServiceStarted();
		if (animate)
			serviceController.onPause();
		ProximityDetector proximitydetector_callback = new ProximityDetector(context,
				new PointHelpCheckCallback(this, dialog, checkBox, animate));
		dialog.setOnDismissListener(
				new PointHelpDismissListener(this, animate, proximitydetector_callback));
		dialog.setOnCancelListener(
				new PointHelpCancelListener(this, proximitydetector_callback));
		proximitydetector_callback.start();
	}
}
