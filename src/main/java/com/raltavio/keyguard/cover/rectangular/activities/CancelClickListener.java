package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

/**
 * Handler for the left header button: it closes the owning QuickReplyView without setting a
 * result.
 */
final class CancelClickListener implements View.OnClickListener{

	final QuickReplyView owner;
	
	CancelClickListener(QuickReplyView activity){
		this.owner = activity;
	}
	
	@Override
	public final void onClick(View v) {
		owner.finish();
	}

}
