/*
 * Dismiss listener set on the update dialog; its onDismiss does nothing, so closing the dialog has
 * no side effect here.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.content.DialogInterface;

final class NoopDismissListener
	implements android.content.DialogInterface.OnDismissListener
{
	final AboutUpdatePage page;

	NoopDismissListener(AboutUpdatePage aboutupdatepage)
	{
		super();
		page = aboutupdatepage;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
	}
}
