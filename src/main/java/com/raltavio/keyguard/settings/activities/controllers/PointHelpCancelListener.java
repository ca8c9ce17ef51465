/*
 * Stops the proximity detector when the sensor test dialog is cancelled. Android dismisses a
 * dialog after cancelling it, so PointHelpDismissListener also runs and calls stop again.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.content.DialogInterface;

import com.raltavio.common.utils.device.ProximityDetector;

final class PointHelpCancelListener
	implements android.content.DialogInterface.OnCancelListener
{
	final PointHelpPage page;
	final ProximityDetector detector;

	PointHelpCancelListener(PointHelpPage pointhelppage, ProximityDetector proximitydetector)
	{
		super();
		page = pointhelppage;
		detector = proximitydetector;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		detector.stop();
	}
}
