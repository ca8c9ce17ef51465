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
		// A running service must stop first, and uninstall then continues in
		// UninstallPage.onComplated. Otherwise uninstallMe runs at once.
		if (uninstallpage.keyguardService.serviceStarted())
		{
			uninstallpage.keyguardService.setOnComplatedListener(uninstallpage);
			uninstallpage.keyguardService.stopService();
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
