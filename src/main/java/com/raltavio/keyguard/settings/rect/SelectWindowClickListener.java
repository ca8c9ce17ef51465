/*
 * Opens SelectWindowActivity from a RectActivity row.
 */
package com.raltavio.keyguard.settings.rect;

import android.view.View;

import com.raltavio.keyguard.settings.compose.SelectWindowActivity;

final class SelectWindowClickListener implements View.OnClickListener {
    final RectActivity activity;

    SelectWindowClickListener(RectActivity owner) {
        activity = owner;
    }


    @Override
    public final void onClick(View arg) {
        RectActivity owner = this.activity;
        // The first tap sets activityLaunching and RectActivity.onResume clears it, so repeat taps
        // before returning are ignored.
        if (!owner.activityLaunching) {
            owner.activityLaunching = true;
            SelectWindowActivity.startActivity(owner);
        }
    }
}
