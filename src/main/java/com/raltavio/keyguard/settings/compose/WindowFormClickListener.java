/*
 * Opens SelectWindowActivity for a result, guarded by paused; the confirmed choice comes back in
 * ComposeActivity.onActivityResult under request code 10.
 */
package com.raltavio.keyguard.settings.compose;

import android.view.View;

final class WindowFormClickListener implements View.OnClickListener {

    final ComposeActivity activity;

    WindowFormClickListener(ComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        if (!activity.paused) {

            activity.paused = true;
            SelectWindowActivity.startActivity(activity);
        }
    }

}
