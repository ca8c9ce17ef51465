/*
 * Cleans up after the sensor test dialog closes. If no result was recorded, point help is switched
 * off, and a service that was running before the test is restarted to undo the pause from
 * updatePointHelp. The detector is stopped in every case.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.content.DialogInterface;

import com.raltavio.common.utils.device.ProximityDetector;
import com.raltavio.common.utils.preferences.SystemSettings;

final class PointHelpDismissListener
	implements android.content.DialogInterface.OnDismissListener
{
	final PointHelpPage page;
	final boolean serviceStarted;
	final ProximityDetector detector;

	PointHelpDismissListener(PointHelpPage pointhelppage, boolean flag,
			ProximityDetector proximitydetector)
	{
		super();
		page = pointhelppage;
		serviceStarted = flag;
		detector = proximitydetector;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		if (!page.pointHelpChanged)
		{
			SystemSettings.setOpenKPointHelp(false);
			if (serviceStarted)
				page.serviceController.restartService();
		}
		detector.stop();
	}
}
