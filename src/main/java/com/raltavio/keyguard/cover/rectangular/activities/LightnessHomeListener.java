package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;
import com.raltavio.keyguard.cover.rectangular.RectangularCoverView;

final class LightnessHomeListener implements View.OnClickListener {

	final LightnessView owner;
	
	LightnessHomeListener(LightnessView lightnessView) {
		this.owner = lightnessView;
	}

	@Override
	public final void onClick(View v) {
		owner.goHomeView(RectangularCoverView.class);
	}

}
