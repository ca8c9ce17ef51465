/*
 * Logs each broadcast it receives. It calls the interceptor's listener only for a
 * close-system-dialogs broadcast whose reason extra equals "homekey".
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltavio.common.utils.Logger;

final class HomeKeyReceiver extends BroadcastReceiver
{
	final HomeKeyInterceptor interceptor;

	private HomeKeyReceiver(HomeKeyInterceptor homekeyinterceptor)
	{
		super();
		interceptor = homekeyinterceptor;
	}

	/**
	 * The byte argument is ignored; this constructor only lets HomeKeyInterceptor reach the
	 * private one.
	 */
	HomeKeyReceiver(HomeKeyInterceptor homekeyinterceptor, byte b)
	{
		this(homekeyinterceptor);
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		Logger.e((new StringBuilder("onReceive() -- action:")).append(intent.getAction())
				.toString());
		if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent.getAction()))
		{
			String s = intent.getStringExtra("reason");
			Logger.e((new StringBuilder("onReceive() -- str:")).append(s).toString());
			// A missing reason extra yields null, which fails the equals check.
			if ("homekey".equals(s) && interceptor.listener != null)
				interceptor.listener.received();
		}
	}
}
