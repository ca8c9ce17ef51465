/*
 * Pages through ClockSettingActivity's clockList, building one clock-style fragment per page whose
 * style number is chosen by the device's OEM name or cover type.
 */
package com.raltavio.keyguard.settings.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.keyguard.cover.rectangular.clock.BaseClock;
import com.raltavio.keyguard.settings.activities.callbacks.ClockStyleFragments;

final class ClockPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final ClockSettingActivity activity;

    ClockPagerAdapter(ClockSettingActivity clockSettingActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        activity = clockSettingActivity;
    }

    @Override
    public final int getCount() {
        return this.activity.clockList.size();
    }

    @Override
    public final Fragment getItem(int postion) {
        // Maps the pager position to a style number: each of two specific OEM names, and cover
        // type 4, looks the position up in its own BaseClock slot table; otherwise the style is
        // position + 1, so page 0 gives style 1.
        final int adaptedPostion = CoverHelper.getOemName()
                .equals("kuner_samsung") ? BaseClock.weekSlots[postion]
                : (CoverHelper.getOemName().equals("kuner_honor")
                        ? BaseClock.dateSlots[postion] : ((CoverHelper.getCoverType() == 4)
                                ? BaseClock.weatherSlots[postion] : (postion + 1)));
        return ClockStyleFragments.newInstance(adaptedPostion);
    }
}
