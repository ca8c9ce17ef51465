/*
 * Click listener that finishes the about activity it was built with, so any view it is set on acts
 * as a close button.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class AboutKviewFinishListener implements View.OnClickListener{

					
	final AboutKviewActivity activity;
	AboutKviewFinishListener(final AboutKviewActivity anActivity)
	{
		this.activity = anActivity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}
