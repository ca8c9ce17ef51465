/*
 * Click handler that opens AlbumsView on top of its CameraView through AlbumsView.startAlbumsView.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class OpenAlbumsClickListener implements View.OnClickListener {
    final CameraView activity;

    OpenAlbumsClickListener(CameraView activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AlbumsView.startAlbumsView(activity);
    }
}
