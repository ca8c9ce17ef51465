package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;
import com.raltavio.keyguard.cover.rectangular.RectangularCoverView;

/**
 * Header right button: returns to the RectangularCoverView home panel.
 */
final class HomeClickListener2 implements View.OnClickListener{
	final RecentPhoneView2 host;

	HomeClickListener2(RecentPhoneView2 host) {
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		host.goHomeView(RectangularCoverView.class);
	}
}
