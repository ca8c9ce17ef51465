/*
 * Back button handler for the camera page. It shows the background text again and drops every
 * pending task on the page's handler before moving to the function page.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final RoundCameraPage page;

    BackClickListener(RoundCameraPage roundCameraPage) {
        page = roundCameraPage;
    }

    @Override
    public final void onClick(View view) {
        page.backgroundText.setVisibility(View.VISIBLE);
        page.handler.removeCallbacksAndMessages(null);
        page.go(FunctionPage.class);
    }
}
