package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class HomeClickListener3 implements View.OnClickListener {
	
	final SystemSettingView view;
	
	HomeClickListener3(final SystemSettingView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		// Right header button: returns to the cover's pager, the home panel.
		view.goHomeView(RectangularPagerView.class);
	}

}
