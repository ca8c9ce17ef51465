package com.raltavio.keyguard.cover.round.activities;

import android.view.View;

final class HideTipRunnable implements Runnable {
	final CallLogPage page;

	HideTipRunnable(CallLogPage roundphonepage) {
		super();
		page = roundphonepage;
	}

	@Override
	public final void run() {
		// Hides the tip 1000 ms after showTips posted this.
		page.tipView.setVisibility(View.GONE);
	}
}
