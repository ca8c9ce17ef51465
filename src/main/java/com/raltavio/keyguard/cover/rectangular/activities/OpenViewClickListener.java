package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class OpenViewClickListener implements View.OnClickListener {
	final StrangePhoneNumberMarkView view;
	OpenViewClickListener(final StrangePhoneNumberMarkView view){
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		// Right header button: returns to the cover's pager without sending a mark.
		view.startView(RectangularPagerView.class);
	}
}
