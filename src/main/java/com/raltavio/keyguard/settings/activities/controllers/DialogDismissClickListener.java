/*
 * Closes the sensor test result dialog when it is clicked; PointHelpCheckCallback attaches it to
 * each result dialog it creates.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.view.View;

final class DialogDismissClickListener
	implements android.view.View.OnClickListener
{
	final PointHelpPage page;

	DialogDismissClickListener(PointHelpPage pointhelppage)
	{
		super();
		page = pointhelppage;
	}

	@Override
	public final void onClick(View v)
	{
		page.pointHelpDialog.dismiss();
	}
}
