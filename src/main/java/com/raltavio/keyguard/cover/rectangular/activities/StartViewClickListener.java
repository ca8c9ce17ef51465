package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;
import com.raltavio.keyguard.cover.rectangular.RectangularCoverView;

final class StartViewClickListener implements View.OnClickListener{

	final QuickReplyView owner;
	
	StartViewClickListener(QuickReplyView activity){
		this.owner = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Right header button opens RectangularCoverView.
		owner.startView(RectangularCoverView.class);
	}

}
