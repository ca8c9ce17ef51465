/*
 * Side cover tool panel with return, flashlight, quick-dial, music and camera buttons.
 * onVisibilityChanged(true) looks up the button views and attaches listeners, so the handlers,
 * showTips and the camera callbacks depend on it having run; hiding the panel turns the flashlight
 * off. Call, music and camera react through onTouch, showing a pressed icon on down and acting on
 * up, while return and flashlight use onClick. The camera starts a CameraSurfaceView shot with
 * this page as listener, and the shooting flag blocks new shots until onShotSuccess or onShotFail
 * clears it.
 */
package com.raltavio.keyguard.cover.side.activities;

import android.app.Service;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.helpers.FlashlightController;
import com.raltavio.keyguard.cover.rectangular.activities.CameraStateListener;
import com.raltavio.keyguard.cover.rectangular.activities.CameraSurfaceView;
import com.raltavio.keyguard.cover.side.SlidePage;
import com.raltavio.keyguard.cover.side.widget.ColorAutoImageView;
import com.nineoldandroids.animation.ObjectAnimator;

public class FunctionPanelPage extends SlidePage
        implements View.OnClickListener, View.OnTouchListener,
        CameraStateListener {

    ColorAutoImageView cameraButton;
    TextView tipsView;
    /**
     * Shared by all instances and used only to post the delayed tip hide.
     */
    static Handler handler = new Handler();
    private ImageView shotEffectView;
    private ColorAutoImageView musicButton;
    private ColorAutoImageView flashlightButton;
    private ColorAutoImageView callButton;
    private View panelView;
    /**
     * Mirrors the flashlight icon; it is reset to false whenever the panel becomes visible.
     */
    private boolean flashlightOn;
    /**
     * Set when a camera shot starts, and cleared by either shot callback or by a flashlight click.
     */
    private boolean shooting;

    public FunctionPanelPage() {
        super(R.layout.cover_sideview_panel_functionpage);
    }


    /**
     * Vibrates for 100 ms, then blocks the calling thread for 100 ms and cancels. It returns at
     * once if the device has no vibrator.
     */
    private void vibrate() {
        Vibrator myVibrator = (Vibrator) getContext()
                .getSystemService(Service.VIBRATOR_SERVICE);
        if (myVibrator.hasVibrator()) {
            myVibrator.vibrate(100);
        } else {
            return;
        }
        try {
            Thread.sleep(100);
            myVibrator.cancel();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isOpenActivityActive() {
        // Each query also switches the flashlight off before deferring to the launch-time check.
        FlashlightController.turn_off_flashlight(getContext());
        return super.isOpenActivityActive();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.silder_tool_btn_return:
                vibrate();
                // Animated navigation that can be backed out of.
                go(SideWeatherPanel.class, true, true);
                break;
            case R.id.silder_tool_btn_flashlight:
                vibrate();
                // The icon and flag flip before the toggle call. A failure there is printed and the
                // flip is undone.
                if (!flashlightOn) {
                    flashlightButton.setColor(
                            R.drawable.ic_side_flashlight_2);
                    flashlightOn = true;
                } else {
                    flashlightButton.setColor(
                            R.drawable.ic_side_flashlight_1);
                    flashlightOn = false;
                }
                try {
                    FlashlightController.turn_flashlight(getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    flashlightOn = !flashlightOn;
                    flashlightButton.setColor(flashlightOn
                            ? R.drawable.ic_side_flashlight_2
                            : R.drawable.ic_side_flashlight_1);
                }
                // Clearing shooting here also frees the camera button if a shot callback never
                // arrived.
                shooting = false;
                break;
        }

    }

    @Override
    public void onShotFail(int errorCodes) {
        // Code 5 clears the flag with no tip, -1 shows the flash_is_seize string, and any other
        // code shows the generic failure string. Every path ends with shooting false.
        switch (errorCodes) {
            case 5:
                shooting = false;
                break;
            case -1:
                showTips(getContext().getResources()
                        .getString(R.string.flash_is_seize));
                break;
            default:
                showTips(getContext().getResources()
                        .getString(R.string.camera_onekeyshot_failure));
                break;
        }
        shooting = false;
    }

    @Override
    public void onShotSuccess() {
        showTips(getContext().getResources()
                .getString(R.string.camera_onekeyshot_success));
        shooting = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motion) {
        // Other actions such as MOVE fall through untouched, and every event is consumed by
        // returning true.
        switch (motion.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down only vibrates and shows a pressed icon; navigation waits for the release.
                if (view.getId() == R.id.silder_tool_btn_call) {
                    vibrate();
                    callButton.setColor(R.drawable.ic_side_quickdial_laowang_nopress);
                }
                if (view.getId() == R.id.silder_tool_btn_music) {
                    vibrate();
                    musicButton.setColor(R.drawable.ic_side_music_2);
                }
                if (view.getId() == R.id.silder_tool_btn_camera) {
                    vibrate();
                    cameraButton.setColor(R.drawable.ic_side_camera_2);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Each release waits 100 ms before restoring the idle icon, so the pressed icon
                // stays visible briefly.
                if (view.getId() == R.id.silder_tool_btn_call) {
                    try {
                        Thread.sleep(100);
                        callButton.setColor(
                                R.drawable.ic_side_quickdial_laowang_press);
                        go(SideQuickDialPanel.class, true, true);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (view.getId() == R.id.silder_tool_btn_music) {
                    try {
                        Thread.sleep(100);
                        musicButton.setColor(
                                R.drawable.ic_side_music_1);
                        go(SideMusicPanel.class, true, true);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (view.getId() == R.id.silder_tool_btn_camera) {
                    try {
                        Thread.sleep(100);
                        // A release while a shot is pending only restores the icon, so repeated
                        // taps start one shot at a time.
                        if (!shooting) {
                            shooting = true;
                            new CameraSurfaceView(getContext()).setOnCameraStateListener(this);
                            showShotView(shotEffectView);
                        }
                        cameraButton.setColor(R.drawable.ic_side_camera_1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
        return true;
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        if (visibility) {
            // Views are fetched again on every show, so these fields stay null until the first
            // show.
            shotEffectView = (ImageView) findViewById(R.id.iv_shot_effect);
            tipsView = (TextView) findViewById(R.id.sideview_tip);
            callButton = (ColorAutoImageView) findViewById(R.id.silder_tool_btn_call);
            musicButton = (ColorAutoImageView) findViewById(R.id.silder_tool_btn_music);
            cameraButton = (ColorAutoImageView) findViewById(R.id.silder_tool_btn_camera);
            flashlightButton = (ColorAutoImageView) findViewById(R.id.silder_tool_btn_flashlight);
            ColorAutoImageView buttonReturn = (ColorAutoImageView) findViewById(R.id.silder_tool_btn_return);

            callButton.setOnTouchListener(this);
            musicButton.setOnTouchListener(this);
            cameraButton.setOnTouchListener(this);
            flashlightButton.setOnClickListener(this);
            buttonReturn.setOnClickListener(this);

            // Each show resets the quick-dial and flashlight icons and sets flashlightOn to false.
            callButton.setColor(R.drawable.ic_side_quickdial_laowang_press);
            flashlightButton.setColor(R.drawable.ic_side_flashlight_1);
            flashlightOn = false;
            panelView = View.inflate(getContext(), R.layout.cover_sideview_panel, null);
        }else {
            FlashlightController.turn_off_flashlight(getContext());
        }
    }


    /**
     * Fades the shot effect view from alpha 1 to 0 over 600 ms; ShotFadeListener makes it visible
     * at the start and GONE at the end.
     */
    public void showShotView(ImageView view) {
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha",
                new float[] { 1.0f, 0.0f });
        fadeAnim.setDuration(600);
        fadeAnim.addListener(new ShotFadeListener(this, view));
        fadeAnim.start();
    }

    /**
     * The tip replaces the camera button for 500 ms, then HideTipsRunnable swaps them back.
     * Successive tips each post their own hide, so an earlier hide can end a later tip early.
     */
    public void showTips(String tips) {
        tipsView.setText(tips);
        cameraButton.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        handler.postDelayed(new HideTipsRunnable(this), 500);
    }


}
