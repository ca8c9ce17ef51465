/*
 * Builds the settings row that checks for updates and wires the update dialog to UpdatePlug.
 * Clicking the row shows the dialog in progress mode and runs the check after a delay.
 * UpdateCheckCallback then fills in the dialog, whose update button opens the website and whose
 * cancel button closes it.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.content.Context;
import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.update.UpdatePlug;
import com.raltavio.keyguard.settings.widgets.SettingViewFactory;
import com.raltavio.keyguard.settings.widgets.VersionUpdateDialog;

public final class AboutUpdatePage extends ContextHolder
{
	/**
	 * Must be set through setContainer before getCheckUpdateView, which calls into it.
	 */
	private SettingViewFactory container;
	UpdatePlug updater;
	VersionUpdateDialog updateDialog;

	public AboutUpdatePage(Context context)
	{
		super(context);
		updateDialog = new VersionUpdateDialog(context);
		updateDialog = new VersionUpdateDialog(this.context);
		updateDialog.setUpdateButton(new OpenWebsiteListener(this));
		updateDialog.setcancleButton(new DismissDialogListener(this));
		updateDialog.setOnDismissListener(new NoopDismissListener(this));
		updater = new UpdatePlug(this.context);
		updater.SetCallBack(new UpdateCheckCallback(this));
	}

	public final View getCheckUpdateView()
	{
		return container.initChildBtn(getString(R.string.setting_about_check_update),
				R.drawable.setting_about_check_update, new CheckUpdateClickListener(this));
	}

	public final void setContainer(SettingViewFactory sf)
	{
		container = sf;
	}
}
