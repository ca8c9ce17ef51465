/*
 * Starts an update check when the row is clicked. The dialog shows only its progress area, then a
 * Handler on the clicking thread runs DelayedUpdateRunnable 1200 ms later.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.os.Handler;
import android.view.View;

import com.raltavio.common.utils.preferences.VersionSettings;

final class CheckUpdateClickListener
	implements android.view.View.OnClickListener
{
	final AboutUpdatePage page;

	CheckUpdateClickListener(AboutUpdatePage aboutupdatepage)
	{
		super();
		page = aboutupdatepage;
	}

	@Override
	public final void onClick(View v)
	{
		page.updateDialog.showProgressContainer(true);
		page.updateDialog.showBottomContainer(false);
		page.updateDialog.showKnowBtn(false);
		page.updateDialog.show();
		VersionSettings.setLocalVersion(VersionSettings.getNewVersion());
		(new Handler()).postDelayed(new DelayedUpdateRunnable(this), 1200L);
	}
}
