/*
 * Minimal BaseClock subclass that SideWeatherHandler builds to call the inherited
 * getSideWeatherById. Its weather-widget hook is left empty, and parentHandler is only stored.
 */
package com.raltavio.keyguard.cover.side.activities;

import android.content.Context;

import com.raltavio.keyguard.cover.rectangular.activities.entity.HomeWeatherEntity;
import com.raltavio.keyguard.cover.rectangular.clock.BaseClock;

final class SideWeatherWidgets extends BaseClock {

    final SideWeatherHandler parentHandler;

    SideWeatherWidgets(SideWeatherHandler parent, Context context) {
        super(context);
        parentHandler = parent;
    }

    @Override
    public final void initWeatherWidgets(HomeWeatherEntity entity) {
    }

}
