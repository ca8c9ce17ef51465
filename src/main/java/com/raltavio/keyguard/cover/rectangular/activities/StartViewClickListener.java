package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class StartViewClickListener implements View.OnClickListener{

	final QuickReplyView owner;
	
	StartViewClickListener(QuickReplyView activity){
		this.owner = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Right header button returns to the cover's pager, the home panel.
		owner.startView(RectangularPagerView.class);
	}

}
