package com.raltavio.keyguard.settings.activities;

import android.view.View;

/**
 * Click listener that forwards a commit tap to RegisterActivity.handleCommitClick with the
 * activity it was built for.
 */
final class RegisterClickListener implements View.OnClickListener{

	final RegisterActivity activity;
	RegisterClickListener(final RegisterActivity anActivity)
	{
		this.activity = anActivity;
	}
	
	@Override
	public final void onClick(final View v) {
		RegisterActivity.handleCommitClick(this.activity);
	}

}
