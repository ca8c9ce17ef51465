/*
 * Starts a tap-to-focus capture: if no cycle is running it marks one, requests autofocus with an
 * AutoFocusListener and shows a spinning focus icon.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class FocusClickListener implements View.OnClickListener {
    final CameraView activity;

    FocusClickListener(CameraView activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // While isFocused is set, taps are ignored. SavePictureTask.onPostExecute clears it after the
        // capture cycle.
        if (!activity.isFocused) {
            activity.isFocused = true;
            activity.qrScanner.autoFocus(new AutoFocusListener(this));
            activity.focusingIcon.setVisibility(View.VISIBLE);
            // The same shared rotateAnimation instance is reattached and restarted on each new
            // cycle.
            activity.focusingIcon.setAnimation(activity.rotateAnimation);
            activity.rotateAnimation.startNow();
        }
    }
}
