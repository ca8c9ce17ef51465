/*
 * Closes the uninstall confirmation dialog and releases the page's service manager. It first
 * detaches the page as the manager's listener, so a later completion no longer reaches
 * UninstallPage.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.view.View;

import com.raltavio.common.view.dialog.KDialog2;

final class UninstallCancelListener
	implements android.view.View.OnClickListener
{
	final UninstallClickListener parent;
	final KDialog2 dialog;

	UninstallCancelListener(UninstallClickListener uninstallclicklistener, KDialog2 kdialog2)
	{
		super();
		parent = uninstallclicklistener;
		dialog = kdialog2;
	}

	@Override
	public final void onClick(View v)
	{
		if (dialog != null)
			dialog.dismiss();
		UninstallPage uninstallpage = parent.page;
		if (uninstallpage.keyguardService != null)
			uninstallpage.keyguardService.setOnComplatedListener(null);
		uninstallpage.keyguardService = null;
	}
}
