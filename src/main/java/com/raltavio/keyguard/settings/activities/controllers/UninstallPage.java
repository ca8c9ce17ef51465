/*
 * Provides the uninstall row and reacts to service completion during an uninstall. The confirm
 * listener sets uninstallRequested and creates keyguardService if it is absent. The cancel
 * listener and UninstallResultCallback detach and clear that manager.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.content.Context;
import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;
import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.keyguard.services.ServiceCompletionListener;
import com.raltavio.keyguard.services.ServiceKeepAliveManager;
import com.raltavio.keyguard.settings.widgets.SettingViewFactory;

public final class UninstallPage
	implements ServiceCompletionListener
{
	private SettingViewFactory container;
	ServiceKeepAliveManager keyguardService;
	boolean uninstallRequested;
	Context context;

	public UninstallPage(Context c, SettingViewFactory sf)
	{
		uninstallRequested = false;
		keyguardService = null;
		context = c;
		container = sf;
	}

	public final View getUninstallView()
	{
		return container.initChildBtn(context.getString(R.string.setting_about_uninstall_app),
				R.drawable.setting_uninstall_kview, new UninstallClickListener(this));
	}

	/**
	 * Uninstalls this app's package only when a completion with result false arrives after an
	 * uninstall was confirmed. The flag is cleared every time, so a second completion does
	 * nothing.
	 */
	@Override
	public final void onComplated(boolean result)
	{
		if (!result && uninstallRequested)
		{
			String packageName = context.getApplicationContext().getPackageName();
			SystemSettings.uninstallAPK(context, packageName);
		}
		uninstallRequested = false;
	}

	public final void onPause()
	{
	}

	public final void onResume()
	{
	}
}
