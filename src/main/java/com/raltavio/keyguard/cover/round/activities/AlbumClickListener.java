/*
 * Click handler on the camera page that moves to the album page through the page's go method.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.view.View;

final class AlbumClickListener implements View.OnClickListener {
    final RoundCameraPage page;

    AlbumClickListener(RoundCameraPage roundCameraPage) {
        page = roundCameraPage;
    }

    @Override
    public final void onClick(View view) {
        page.go(AlbumPage.class);
    }
}
