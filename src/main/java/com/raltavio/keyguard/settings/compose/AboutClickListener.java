/*
 * Opens the about screen when its row is tapped, setting the activity's shared paused flag first
 * so repeated taps launch one screen until onResume clears it.
 */
package com.raltavio.keyguard.settings.compose;

import android.view.View;

import com.raltavio.keyguard.settings.activities.AboutKviewActivity;

final class AboutClickListener implements View.OnClickListener{
    final ComposeActivity activity;

    AboutClickListener(ComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(!activity.paused){

            activity.paused = true;
            AboutKviewActivity.startAboutKviewActivity(activity);
        }
    }
}
