package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;
import com.raltavio.keyguard.cover.rectangular.RectangularCoverView;

final class OpenViewClickListener implements View.OnClickListener {
	final StrangePhoneNumberMarkView view;
	OpenViewClickListener(final StrangePhoneNumberMarkView view){
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		// Right header button: opens RectangularCoverView without sending a mark.
		view.startView(RectangularCoverView.class);
	}
}
