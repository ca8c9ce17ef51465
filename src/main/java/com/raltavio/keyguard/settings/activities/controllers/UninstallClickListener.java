/*
 * Opens the uninstall confirmation dialog from the settings row. The same dialog goes to the
 * confirm (left) and cancel (right) listeners, so either one can close it after acting.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;
import com.raltavio.common.view.dialog.KContentDialog;
import com.raltavio.common.view.dialog.KDialog2;

final class UninstallClickListener
	implements android.view.View.OnClickListener
{
	final UninstallPage page;

	UninstallClickListener(UninstallPage uninstallpage)
	{
		super();
		page = uninstallpage;
	}

	@Override
	public final void onClick(View v)
	{
		KDialog2 dialog = new KContentDialog(page.context);
		dialog.setContentResource(R.string.setting_uninstall_kview_content)
				.setLeftButton(new UninstallConfirmListener(this, dialog))
				.setRightButton(new UninstallCancelListener(this, dialog)).show();
	}
}
