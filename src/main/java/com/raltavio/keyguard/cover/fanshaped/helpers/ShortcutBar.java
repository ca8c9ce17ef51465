package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.helpers.FlashlightController;
import com.raltavio.keyguard.cover.rectangular.activities.CameraStateListener;
import com.raltavio.keyguard.cover.rectangular.activities.CameraSurfaceView;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Shortcut bar on the home page. It holds the quick dial, SMS, music, camera and flashlight
 * buttons, plus the missed-call and unread-SMS badges.
 */
public final class ShortcutBar implements View.OnClickListener, CameraStateListener {

    private ImageButton musicButton;
    private HomePage host;
    private Context context;
    private Handler handler = new Handler();
    private View barView;
    /**
     * Set while a camera shot is in progress, so repeated taps start no second shot. onShotSuccess
     * and onShotFail clear it.
     */
    private boolean shotPending;

    public ShortcutBar(Context cxt, HomePage page) {
        this.host = page;
        this.context = cxt;
        barView = RelativeLayout.inflate(cxt, R.layout.fanshaped_bar_main, null);
        initView();
    }

    @SuppressLint("ResourceAsColor")
    private void showTip(String text) {
        // Tips appear in the home page's tips container for 2000 ms.
        PageTips.getInstance((ViewGroup) host.findViewById(R.id.fanshaped_pageshot_tips_container), handler)
                .setText(text)
                .showTime(2000)
                .setColor(R.color.white, R.color.fanshpe_camera_tip_bg)
                .showTips();
    }

    public View getBarView() {
        return barView;
    }

    public ImageView getMusicIcon() {
        return musicButton;
    }

    public void initView() {
        barView.findViewById(R.id.fsb_btn_qd).setOnClickListener(this);
        barView.findViewById(R.id.fsb_btn_sms).setOnClickListener(this);
        musicButton = (ImageButton) barView.findViewById(R.id.fsb_btn_music);
        musicButton.setOnClickListener(this);
        barView.findViewById(R.id.fsb_btn_camera).setOnClickListener(this);
        barView.findViewById(R.id.fsb_btn_light).setOnClickListener(this);

        // Both badges start hidden until a count above zero arrives.
        barView.findViewById(R.id.not_read).setVisibility(View.GONE);
        barView.findViewById(R.id.not_read_msg).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Logger.d("被点击了。" + v.getId());
        switch (v.getId()) {
            case R.id.fsb_btn_qd:
                host.go(QuickDialPage.class);
                break;
            case R.id.fsb_btn_sms:
                host.go(SmsPage.class);
                break;
            case R.id.fsb_btn_music:
                host.go(MusicPage.class);
                break;
            case R.id.fsb_btn_camera:
                // A tap is ignored while a shot is already pending.
                if (!shotPending) {
                    shotPending = true;
                    CameraSurfaceView cameraSurfaceView = new CameraSurfaceView(context);
                    cameraSurfaceView.setOnCameraStateListener(this);
                    showShotView(host.getShotView());

                }
                break;
            case R.id.fsb_btn_light:
                try {
                    // Turns the flashlight on only if it is off, then opens the flashlight page
                    // either way.
                    if (FlashlightController.get_flash_light_state() == false)
                        FlashlightController.turn_flashlight(context);
                    host.go(FlashlightPage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure here is reported as code -1, which shows the flash-seized tip.
                    onShotFail(-1);
                }
                shotPending = false;
                break;
        }
    }

    /**
     * Any count above zero shows the missed-call badge; zero or a negative count hides it.
     */
    public void onMissCallReviced(int totalCall) {
        if (totalCall > 0)
            barView.findViewById(R.id.not_read).setVisibility(View.VISIBLE);
        else
            barView.findViewById(R.id.not_read).setVisibility(View.GONE);
    }

    @Override
    public void onShotFail(int errCode) {
        // Code 5 shows no tip, -1 shows the flash-seized tip, and any other code shows the
        // shot-failure tip. The pending flag is cleared in every case.
        if (errCode == 5) {
            shotPending = false;
        } else if (errCode != -1)
            showTip(context.getResources().getString(R.string.camera_onekeyshot_failure));
        else
            showTip(context.getResources().getString(R.string.flash_is_seize));
        shotPending = false;
    }

    @Override
    public void onShotSuccess() {
        showTip(context.getResources().getString(R.string.camera_onekeyshot_success));
        shotPending = false;
    }

    /**
     * Any count above zero shows the SMS badge; zero or a negative count hides it.
     */
    public void onSmsReviced(int totalSms) {
        if (totalSms > 0)
            barView.findViewById(R.id.not_read_msg).setVisibility(View.VISIBLE);
        else
            barView.findViewById(R.id.not_read_msg).setVisibility(View.GONE);
    }

    /**
     * Fades the shot view from alpha 1 to 0 over 600 ms; FadeAnimatorListener gets this bar and
     * the view.
     */
    public void showShotView(ImageView shotView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(shotView, "alpha", 1.0f, 0.0f).setDuration(600);
        animator.addListener(new FadeAnimatorListener(this, shotView));
        animator.start();
    }
}
