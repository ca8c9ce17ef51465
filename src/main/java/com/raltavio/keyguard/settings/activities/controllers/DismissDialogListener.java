/*
 * Closes the update dialog from its cancel button, as wired in the AboutUpdatePage constructor,
 * without opening the website.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.view.View;

final class DismissDialogListener
	implements android.view.View.OnClickListener
{
	final AboutUpdatePage page;

	DismissDialogListener(AboutUpdatePage aboutupdatepage)
	{
		super();
		page = aboutupdatepage;
	}

	@Override
	public final void onClick(View v)
	{
		page.updateDialog.dismiss();
	}
}
