/*
 * Receives four digit drawables for the time and sets them on the hour and minute image views that
 * HonorClockView.updateTime looked up and passed in. It writes to the view references it was built
 * with rather than to the owner's fields. Because updateTime builds a new instance on every call,
 * those references are always the latest lookups.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import android.widget.ImageView;

import com.raltavio.common.utils.TimeResultListener;

final class HonorTimeListener implements TimeResultListener {
    final HonorClockView owner;
    final ImageView hourView;
    final ImageView hourTenView;
    final ImageView minuteView;
    final ImageView minuteTenView;

    HonorTimeListener(HonorClockView owner, ImageView hourView, ImageView hourTenView, ImageView minuteTenView, ImageView minuteView) {
        this.owner = owner;
        this.hourView = hourView;
        this.hourTenView = hourTenView;
        this.minuteTenView = minuteTenView;
        this.minuteView = minuteView;
    }

    /**
     * Parameters arrive as hourTen, hour, minuteTen, minute, unlike the constructor's hour,
     * hourTen order. Each value is a drawable id.
     */
    @Override
    public final void onGetTimeResult(int hourTen, int hour, int minuteTen, int minute) {
        this.hourView.setImageResource(hour);
        this.hourTenView.setImageResource(hourTen);
        this.minuteTenView.setImageResource(minuteTen);
        this.minuteView.setImageResource(minute);
    }
}
