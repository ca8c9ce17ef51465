/*
 * Forwards home key presses to a HomeKeyListener by registering a receiver for the
 * close-system-dialogs broadcast. The receiver reads the listener on every broadcast, so the
 * listener can be set or changed after registration.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.content.Context;
import android.content.IntentFilter;

public final class HomeKeyInterceptor
{
	HomeKeyListener listener;
	private Context context;
	private HomeKeyReceiver receiver;

	public HomeKeyInterceptor(Context c)
	{
		receiver = null;
		listener = null;
		context = c;
	}

	public final void registInterceptHomeKey()
	{
		if (receiver == null)
			receiver = new HomeKeyReceiver(this, (byte)0);
		IntentFilter intentfilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
		// 0x7fffffff is the largest int value, the highest priority this filter can carry.
		intentfilter.setPriority(0x7fffffff);
		context.registerReceiver(receiver, intentfilter);
	}

	public final void setHomeKeyListener(HomeKeyListener homekeylistener)
	{
		listener = homekeylistener;
	}

	public final void unRegistInterceptHomeKey()
	{
		if (receiver != null)
			context.unregisterReceiver(receiver);
	}
}
