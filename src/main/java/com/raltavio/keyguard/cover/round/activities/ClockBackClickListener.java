/*
 * Back button handler on the clock style page. It returns to the round settings activity through
 * the page's go method.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.view.View;

final class ClockBackClickListener implements View.OnClickListener {
    final RoundClockStylePage page;

    ClockBackClickListener(RoundClockStylePage roundClockStylePage) {
        page = roundClockStylePage;
    }

    @Override
    public final void onClick(View view) {
        page.go(RoundSettingActivity.class);
    }
}
