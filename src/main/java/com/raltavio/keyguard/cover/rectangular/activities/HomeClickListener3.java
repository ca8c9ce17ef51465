package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;
import com.raltavio.keyguard.cover.rectangular.RectangularCoverView;

final class HomeClickListener3 implements View.OnClickListener {
	
	final SystemSettingView view;
	
	HomeClickListener3(final SystemSettingView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		// Right header button: returns to RectangularCoverView as the home view.
		view.goHomeView(RectangularCoverView.class);
	}

}
