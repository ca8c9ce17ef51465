/*
 * Saves the clock type at the clicked pager position into AppSettings, then goes to the home page.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.view.View;

import com.raltavio.keyguard.settings.AppSettings;

final class ClockTypeClickListener implements View.OnClickListener {
    final AlbumPagerAdapter adapter;
    final int position;

    ClockTypeClickListener(AlbumPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position indexes both clockViews and clockTypes, so the two must line up entry for
        // entry.
        AppSettings.load(this.adapter.owner.getContext()).set_clock_type(this.adapter.owner.clockTypes[this.position]);
        this.adapter.owner.go(RoundHomePage.class);
    }
}
