/*
 * Click handler set as RecentPhoneView2's header left button; each click calls that panel's
 * finish.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener{
	final RecentPhoneView2 host;

	BackClickListener2(RecentPhoneView2 host) {
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		host.finish();
	}
}
