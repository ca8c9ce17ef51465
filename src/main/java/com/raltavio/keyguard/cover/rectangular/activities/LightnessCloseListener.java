/*
 * Click handler that closes the lightness panel by calling its finish method.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class LightnessCloseListener implements View.OnClickListener {

	final LightnessView owner;
	
	LightnessCloseListener(LightnessView lightnessView) {
		this.owner = lightnessView;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}

}
