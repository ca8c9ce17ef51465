/*
 * Runs the page's UpdatePlug check once the delay posted by CheckUpdateClickListener has passed;
 * the results arrive in UpdateCheckCallback.
 */
package com.raltavio.keyguard.settings.activities.controllers;

final class DelayedUpdateRunnable
	implements Runnable
{
	final CheckUpdateClickListener checkUpdateListener;

	DelayedUpdateRunnable(CheckUpdateClickListener checkupdateclicklistener)
	{
		super();
		checkUpdateListener = checkupdateclicklistener;
	}

	@Override
	public final void run()
	{
		checkUpdateListener.page.updater.Do();
	}
}
