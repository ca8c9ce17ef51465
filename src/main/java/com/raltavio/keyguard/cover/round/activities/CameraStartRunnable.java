/*
 * Runs half a second after the camera page becomes visible and builds a fresh preview surface. It
 * resets the page's capture, focus and unavailable flags and shows a blank background text. It
 * then sizes a new SurfaceView to the full display and puts it in the surface container. Opening
 * the camera is left to the PreviewSurfaceCallback it registers on the new holder, which fires
 * once the surface exists.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.graphics.Point;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import cc.pelbedor.kview.oem.nillkin.R;

final class CameraStartRunnable implements Runnable {
    final RoundCameraPage page;

    CameraStartRunnable(RoundCameraPage roundCameraPage) {
        page = roundCameraPage;
    }

    @Override
    public final void run() {
        // All three flags are cleared so that a tap on the new surface can start focusing again,
        // even if the last show ended mid-capture.
        page.isCapturing = false;
        page.isFocusing = false;
        page.isUnavailable = false;
        page.backgroundText.setVisibility(View.VISIBLE);
        page.focusView.setVisibility(View.GONE);
        page.tipView.setVisibility(View.GONE);
        page.backgroundText.setText("");
        page.surfaceView = new SurfaceView(page.getContext());
        // Taps on the preview start the focus-then-capture sequence in FocusClickListener.
        page.surfaceView.setOnClickListener(new FocusClickListener(page));
        Point point = new Point();
        page.windowManager.getDefaultDisplay().getSize(point);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(point.x, point.y);
        int dimension = (int) page.getContext().getResources().getDimension(R.dimen.round_window_size);
        // Negative margins centre the full-screen preview vertically inside the round window
        int margin = (point.y - dimension) / 2;
        // Example: a display 1920 pixels high and a 1080-pixel window give a margin of 420, so the
        // top and bottom margins are each -420.
        layoutParams.setMargins(0, -margin, 0, -margin);
        page.surfaceView.setLayoutParams(layoutParams);
        page.surfaceContainer.setLayoutParams(layoutParams);
        page.surfaceContainer.removeView(page.surfaceView);
        page.surfaceContainer.addView(page.surfaceView);

        page.surfaceHolder = page.surfaceView.getHolder();
        page.surfaceCallback = new PreviewSurfaceCallback(page);
        // The callback is also stored on the page so that surfaceDestroyed can detach this same
        // instance.
        page.surfaceHolder.addCallback(page.surfaceCallback);
    }
}
