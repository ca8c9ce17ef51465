/*
 * Drives the keep-alive background service for the settings screens and shows a loading dialog
 * while the service starts or restarts. The controller hands itself to ServiceKeepAliveManager. In
 * onComplated it closes the dialog and forwards the result to the listener set through
 * setOnComplatedListener. Screens pass their lifecycle through onPause, onResume and destory, and
 * onResume also re-attaches this controller to the manager.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.content.Context;

import cc.pelbedor.kview.oem.nillkin.R;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.common.view.dialog.LoadingDialog;
import com.raltavio.keyguard.services.ServiceCompletionListener;
import com.raltavio.keyguard.services.ServiceKeepAliveManager;

public final class KviewServiceController
	implements ServiceCompletionListener
{
	private ServiceCompletionListener callbackListener;
	private Context context;
	private boolean clickActivate;
	private ServiceKeepAliveManager keyguardService;
	private LoadingDialog kDialog;

	public KviewServiceController(Context c)
	{
		keyguardService = null;
		kDialog = null;
		context = c;
		keyguardService = new ServiceKeepAliveManager(context, this);
	}

	public final void destory()
	{
		if (keyguardService != null)
			keyguardService.destory();
	}

	public final void dismissKDialog()
	{
		if (kDialog != null)
		{
			kDialog.dismiss();
			kDialog = null;
		}
	}

	/**
	 * Starts the service on the first run, when SystemSettings is not yet marked as initialized.
	 * On later runs it starts the service only if it is already running; otherwise the service is
	 * left off.
	 */
	public final void initKviewService()
	{
		boolean serviceStarted = keyguardService.serviceStarted();
		if (!SystemSettings.isInit() || serviceStarted)
		{
			setKeyguardServiceState(true);
			SystemSettings.setInit(true);
		}
	}

	public final boolean isServiceStarted()
	{
		return keyguardService != null && keyguardService.serviceStarted();
	}

	@Override
	public final void onComplated(boolean result)
	{
		dismissKDialog();
		if (callbackListener != null)
			callbackListener.onComplated(result);
	}

	public final void onContinue()
	{
		if (keyguardService != null)
			keyguardService.Continue();
	}

	public final void onPause()
	{
		if (keyguardService != null)
			keyguardService.Pause();
	}

	/**
	 * The activation flag is reset on every resume, so a later resume without a new click never
	 * closes a dialog.
	 */
	public final void onResume()
	{
		if (keyguardService != null)
		{
			if (!keyguardService.serviceStarted() && clickActivate)
				dismissKDialog(); // activation was clicked but the service is not running
			clickActivate = false;
			keyguardService.setOnComplatedListener(this);
		}
	}

	public final void restartService()
	{
		if (keyguardService != null)
		{
			showDialog();
			Logger.i("restartService() -- 重启服务");
			keyguardService.restartService();
		}
	}

	public final void setClickActivate(boolean activate)
	{
		clickActivate = activate;
	}

	/**
	 * Replaces this controller as the manager's listener, so onComplated here stops firing until
	 * onResume sets it back.
	 */
	public final void setComputeListener(ServiceCompletionListener listener)
	{
		keyguardService.setOnComplatedListener(listener);
	}

	public final void setKeyguardServiceState(boolean isOpen)
	{
		Logger.i((new StringBuilder("setKeyguardServiceState() -- isOpen:")).append(isOpen)
				.toString());
		if (isOpen)
		{
			showDialog();
			Logger.i("setKeyguardServiceState() -- 启动后台服务。。。。");
			keyguardService.startService(R.string.setting_admin_desc);
		}
		else
		{
			Logger.i("setKeyguardServiceState() -- 关闭后台服务。。。。");
			keyguardService.stopService();
		}
	}

	public final void setOnComplatedListener(ServiceCompletionListener listener)
	{
		callbackListener = listener;
	}

	/**
	 * Closes any earlier dialog first, so at most one loading dialog is open.
	 */
	public final void showDialog()
	{
		dismissKDialog();
		kDialog = new LoadingDialog(context);
		kDialog.setKDialogTitle(R.string.setting_main_start_service_alert_title);
		kDialog.setCanceledOnTouchOutside(true);
		kDialog.show();
	}

	public final void stopService()
	{
		if (keyguardService != null)
			keyguardService.stopService();
	}
}
