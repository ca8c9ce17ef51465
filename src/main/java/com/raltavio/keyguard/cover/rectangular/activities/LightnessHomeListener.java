/*
 * Click handler that leaves the lightness panel and returns to the RectangularPagerView home view.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class LightnessHomeListener implements View.OnClickListener {

	final LightnessView owner;
	
	LightnessHomeListener(LightnessView lightnessView) {
		this.owner = lightnessView;
	}

	@Override
	public final void onClick(View v) {
		owner.goHomeView(RectangularPagerView.class);
	}

}
