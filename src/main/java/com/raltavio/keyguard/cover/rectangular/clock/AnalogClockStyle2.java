/*
 * Analog clock face with no weather display: the constructor inflates home_analock_clock2 into
 * contentView after BaseClock is built, initWeatherWidgets ignores its entity, and bindViews only
 * runs the BaseClock version.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import android.content.Context;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverWindowView;
import com.raltavio.keyguard.cover.rectangular.activities.entity.HomeWeatherEntity;

public final class AnalogClockStyle2 extends BaseClock {

	@Override
	public void initWeatherWidgets(HomeWeatherEntity entity) {

	}

	public AnalogClockStyle2(Context context) {
		super(context);
		contentView = CoverWindowView.inflatView(context,
				R.layout.home_analock_clock2);

	}

	@Override
	protected void bindViews() {
		super.bindViews();

	}

}
