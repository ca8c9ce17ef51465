package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

/**
 * Header right button: returns to the cover's pager, the home panel.
 */
final class HomeClickListener2 implements View.OnClickListener{
	final RecentPhoneView2 host;

	HomeClickListener2(RecentPhoneView2 host) {
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		host.goHomeView(RectangularPagerView.class);
	}
}
