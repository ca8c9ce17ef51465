/*
 * Handles the result of SystemSettings.uninstallMe. It detaches and drops the page's service
 * manager, and uninstalls the reported package only when code is 0; nothing happens if the page
 * has no context.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import com.raltavio.common.utils.preferences.SystemSettings;

final class UninstallResultCallback
	implements com.raltavio.keyguard.settings.activities.callbacks.UninstallCallback
{
	final UninstallPage page;

	UninstallResultCallback(UninstallPage uninstallpage)
	{
		super();
		page = uninstallpage;
	}

	@Override
	public final void callBack(int code, String packageName)
	{
		if (page.context != null)
		{
			if (page.keyguardService != null)
				page.keyguardService.setOnComplatedListener(null);
			page.keyguardService = null;
			if (code == 0)
				SystemSettings.uninstallAPK(page.context, packageName);
		}
	}
}
