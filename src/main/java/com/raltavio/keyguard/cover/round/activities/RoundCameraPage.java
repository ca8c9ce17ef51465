/*
 * Round-cover page that hosts the camera. Its views, camera manager, handler and flags are package
 * fields shared with the listeners, runnables and callbacks in this package, which act on the page
 * only through them. Showing the page posts CameraStartRunnable and hiding it posts
 * CameraStopRunnable, each half a second later. The three flags gate tap-to-capture. isUnavailable
 * blocks all of it, isFocusing blocks new taps and isCapturing blocks a second capture.
 * PhotoSaveTask or the next start clears them.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.qrscanner.CameraManager;

import com.raltavio.keyguard.cover.round.RoundPage;

public class RoundCameraPage extends RoundPage {

    TextView backgroundText;
    ImageView albumButton;
    TextView tipView;
    ImageView focusView;
    RelativeLayout surfaceContainer;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    CameraManager cameraManager;
    WindowManager windowManager;
    Animation focusAnimation;
    boolean isCapturing = false;
    boolean isFocusing = false;
    boolean isUnavailable = false;
    /**
     * One handler carries every delayed task of the page. BackClickListener,
     * HideBackgroundRunnable and surfaceChanged clear all of it with
     * removeCallbacksAndMessages(null), which also cancels any pending start, stop or tip task.
     */
    Handler handler = new Handler();
    /**
     * Made once so that removeCallbacks in surfaceDestroyed can match the same instance that
     * surfaceChanged posted.
     */
    Runnable hideBackgroundRunnable = new HideBackgroundRunnable(this);

    /**
     * Set by CameraStartRunnable on each show and read by surfaceDestroyed to detach it.
     */
    SurfaceHolder.Callback surfaceCallback = null;


    public RoundCameraPage() {
        super(R.layout.round_page_camera);
    }

    boolean isLowBattery() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for the sticky battery intent returns the last broadcast
        // without keeping a listener.
        Intent batteryStatus = getContext().getApplicationContext().registerReceiver(null, ifilter);
        if (batteryStatus == null) {
            // No battery broadcast counts as not low, so the camera still opens.
            return false;
        }
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Example: level 4 of scale 100 gives 4.0, which is below 5, so the battery is low. A
        // missing level extra reads as 0 and is low too.
        float power = level * 100.0F / scale;
        return power < 5.0F;
    }

    void setFlashAuto() {
        // Called even after a failed open, so the isOpen check keeps it from touching the camera.
        if (cameraManager.isOpen()) {
            Camera.Parameters parameters = cameraManager.getCamera().getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            cameraManager.getCamera().setParameters(parameters);
        }
    }

    void showSaveSuccess() {
        tipView.setText(R.string.camera_label_save_success);
        tipView.setVisibility(View.VISIBLE);
        // The task goes on the shared handler, so a later removeCallbacksAndMessages(null) also
        // cancels it.
        handler.postDelayed(new HideTipRunnable(this), 1000);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        Context ctx = getContext();
        cameraManager = CameraManager.getManager(ctx);
        // Queued on the main handler, the release runs after this method returns and before the
        // delayed start of the first show.
        handler.post(new CameraReleaseRunnable(this));
        windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        backgroundText = (TextView) findViewById(R.id.tv_round_camera_bg);
        tipView = (TextView) findViewById(R.id.round_camera_tip_view);
        albumButton = (ImageView) findViewById(R.id.imgview_round_open_albume);
        focusView = (ImageView) findViewById(R.id.imgview_round_camera_focus);
        focusAnimation = AnimationUtils.loadAnimation(ctx, R.anim.round_camera_focus_scale);
        surfaceContainer = (RelativeLayout) findViewById(R.id.relay_round_surface_container);
        focusView.setVisibility(View.GONE);
        findViewById(R.id.imgview_round_camera_back).setOnClickListener(new BackClickListener(this));
        albumButton.setOnClickListener(new AlbumClickListener(this));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // Each change queues its own task without cancelling the other, so a quick show then
            // hide runs start and then stop in that order.
            handler.postDelayed(new CameraStartRunnable(this), 500);
        } else {
            handler.postDelayed(new CameraStopRunnable(this), 500);
        }
    }


}
