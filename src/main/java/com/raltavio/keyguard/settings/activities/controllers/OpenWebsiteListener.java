/*
 * Handles the update dialog's update button by opening the vendor website with a VIEW intent and
 * then closing the dialog.
 */
package com.raltavio.keyguard.settings.activities.controllers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenWebsiteListener
	implements android.view.View.OnClickListener
{
	final AboutUpdatePage page;

	OpenWebsiteListener(AboutUpdatePage aboutupdatepage)
	{
		super();
		page = aboutupdatepage;
	}

	@Override
	public final void onClick(View v)
	{
		ContextHolder holder = page;
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse("http://app.vendor.example"));
		// FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		holder.context.startActivity(intent);
		// The dialog closes only after startActivity returns; if no activity handles the intent,
		// startActivity throws and the dialog stays open.
		page.updateDialog.dismiss();
	}
}
