/*
 * Handles clicks on the point help switch. A device with cover type 4 or the nillkin OEM toggles
 * the setting directly. Any other device turns it off directly, restarting a running service, but
 * turns it on only through the sensor test in updatePointHelp.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.view.View;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.preferences.SystemSettings;

final class PointHelpToggleListener
	implements android.view.View.OnClickListener
{
	final PointHelpPage page;

	PointHelpToggleListener(PointHelpPage pointhelppage)
	{
		super();
		page = pointhelppage;
	}

	@Override
	public final void onClick(View box)
	{
		boolean open = true;
		if ((CoverHelper.getCoverType() != 4) && !CoverHelper.getOemName().equals("nillkin"))
		{
			// The box stays unchecked unless the test result later checks it.
			page.container.setCheckViewChecked(box, false);
			boolean pointHelpOpen = SystemSettings.isOpenKPointHelp(false);
			boolean serviceStarted = page.serviceController.isServiceStarted();
			if (pointHelpOpen)
			{
				SystemSettings.setOpenKPointHelp(!pointHelpOpen);
				if (serviceStarted)
					page.serviceController.restartService();
				page.container.setCheckViewChecked(box, pointHelpOpen ? false : open);
			}
			else
			{
				page.updatePointHelp(box);
			}
		}
		else
		{
			boolean pointHelpOpen = SystemSettings.isOpenKPointHelp(false);
			SystemSettings.setOpenKPointHelp(!pointHelpOpen);
			page.container.setCheckViewChecked(box, pointHelpOpen ? false : open);
			page.serviceController.isServiceStarted();
		}
	}
}
