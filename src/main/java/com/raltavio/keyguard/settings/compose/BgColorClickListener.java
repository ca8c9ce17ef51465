/*
 * Opens the background colour screen for the side form, setting ComposeActivity.paused first so
 * further taps are ignored until the activity resumes.
 */
package com.raltavio.keyguard.settings.compose;

import android.view.View;

import com.raltavio.keyguard.settings.side.BackgroundColorActivity;

final class BgColorClickListener implements View.OnClickListener{
    final ComposeActivity activity;

    BgColorClickListener(ComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(!activity.paused) {

            activity.paused = true;
            BackgroundColorActivity.startActivity(activity);
        }
    }
}
