/*
 * Header back-button handler for BackgroundColorActivity: it only finishes the screen, leaving any
 * unsaved grid choice unstored.
 */
package com.raltavio.keyguard.settings.side;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final BackgroundColorActivity activity;

    FinishClickListener(BackgroundColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
