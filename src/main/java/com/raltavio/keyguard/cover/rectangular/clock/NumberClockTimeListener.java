/*
 * Sets the four time-digit drawables reported by TimeFormatter.getNumberTime on NumberClockView's
 * hour and minute icons. It reads those fields from its owner at call time, so
 * NumberClockView.bindViews must already have assigned them.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import com.raltavio.common.utils.TimeResultListener;

final class NumberClockTimeListener implements TimeResultListener {
    final NumberClockView owner;

    NumberClockTimeListener(NumberClockView owner) {
        this.owner = owner;
    }

    @Override
    public final void onGetTimeResult(int hourTen, int hour, int minuteTen, int minute) {
        this.owner.hourTenIcon.setImageResource(hourTen);
        this.owner.hourIcon.setImageResource(hour);
        this.owner.minuteTenIcon.setImageResource(minuteTen);
        this.owner.minuteIcon.setImageResource(minute);
    }
}
