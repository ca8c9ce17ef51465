package com.raltavio.keyguard.cover.round.activities;

import android.view.View;

/**
 * Posted one second after the tip of CallLogPage or the save tip of RoundCameraPage appears, to hide it.
 */
final class HideTipRunnable implements Runnable {
	final CallLogPage page;
	final RoundCameraPage cameraPage;

	HideTipRunnable(CallLogPage roundphonepage) {
		super();
		page = roundphonepage;
		cameraPage = null;
	}

	HideTipRunnable(RoundCameraPage roundCameraPage) {
		page = null;
		cameraPage = roundCameraPage;
	}

	@Override
	public final void run() {
		// Hides the tip 1000 ms after showTips posted this.
		if (page != null) {
			page.tipView.setVisibility(View.GONE);
		} else {
			cameraPage.tipView.setVisibility(View.GONE);
		}
	}
}
