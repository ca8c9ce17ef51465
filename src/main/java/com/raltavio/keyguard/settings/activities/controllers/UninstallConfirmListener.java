package com.raltavio.keyguard.settings.activities.controllers;

import android.view.View;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.common.view.dialog.KDialog2;
import com.raltavio.keyguard.services.ServiceKeepAliveManager;

final class UninstallConfirmListener
	implements android.view.View.OnClickListener
{
	final UninstallClickListener parent;
	final KDialog2 dialog;

	UninstallConfirmListener(UninstallClickListener uninstallclicklistener, KDialog2 kdialog2)
	{
		super();
		parent = uninstallclicklistener;
		dialog = kdialog2;
	}

	@Override
	public final void onClick(View v)
	{
		// Set before the service is stopped, so the completion callback sees the request.
		parent.page.uninstallRequested = true;
		UninstallPage uninstallpage = parent.page;
		if (uninstallpage.keyguardService == null)
			uninstallpage.keyguardService = new ServiceKeepAliveManager(uninstallpage.context);
		Logger.i((new StringBuilder("uninstallMe() -- service started:"))
				.append(uninstallpage.keyguardService.serviceStarted()).toString());
		// A running service must stop first; uninstallMe then runs in either case.
		if (uninstallpage.keyguardService.serviceStarted())
		{
			uninstallpage.keyguardService.setOnComplatedListener(uninstallpage);
			uninstallpage.keyguardService.stopService();
			// stopService drops the manager's own listeners before the service stops, so no
			// completion reaches UninstallPage: the admin is already removed, so uninstall goes on here.
			SystemSettings.uninstallMe(uninstallpage.context,
					new UninstallResultCallback(uninstallpage));
		}
		else
		{
			SystemSettings.uninstallMe(uninstallpage.context,
					new UninstallResultCallback(uninstallpage));
		}
		if (dialog != null)
			dialog.dismiss();
	}
}
