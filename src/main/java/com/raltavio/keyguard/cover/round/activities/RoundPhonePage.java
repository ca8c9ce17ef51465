/*
 * Round-cover page shown for phone calls, driven by each state passed to onPhoneStateChanged.
 * Ringing shows the page, starts the breathing light and shows the caller. Off hook starts a
 * HoldingTimer, whose ticks reach stateView through PhoneTimeCallback and PhoneHandler. Idle stops
 * the timer and posts ShowIdleViewRunnable, which leaves the page after 1.5 s. The static calling
 * flag is set by sendCall and cleared by the timer after three seconds or by the idle state; while
 * set, the handler shows a calling text instead of the time. Swipes on the lock button answer or
 * end the call through PhoneUnlockListener using callId.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.common.view.RoundAnswerPhoneLockButton;
import com.raltavio.keyguard.cover.PhoneStateListener2;
import com.raltavio.keyguard.cover.helpers.LockScreenTimer;
import com.raltavio.keyguard.cover.rectangular.activities.AnswerPhonePrefs;
import com.raltavio.keyguard.cover.round.RoundPage;
import com.raltavio.keyguard.cover.round.view.CircleView;

public class RoundPhonePage extends RoundPage implements PhoneStateListener2 {
    private TextView nameView;
    private TextView numberView;
    private ImageView defaultHeadView;
    ImageView contactHeadView;
    private TextView tipsView;
    private ImageView tipsIcon;
    private RoundAnswerPhoneLockButton lockButton;
    private CircleView breathLight;
    /**
     * Static and shared with HoldingTimer and PhoneHandler. It is set by sendCall and cleared once
     * the timer passes 3000 ms or the state turns idle.
     */
    public static boolean calling = false;
    /**
     * Mirrors the page's visibility through onVisibilityChanged, and is also set when a ringing
     * call reveals the page. PhoneLockScreenCallback and ShowIdleViewRunnable read it.
     */
    boolean visible = false;
    /**
     * True only from off hook until the next ringing or idle state. It decides whether a swipe
     * answers or ends the call.
     */
    boolean offHook;
    TextView stateView;
    private LinearLayout tipsLayout;

    /**
     * Indexed by StyleSettings.getBreathLightType() when a call rings, so that value must stay
     * within 0 to 7.
     */
    private int[] breathColors = {
            R.color.round_breath_light_blue,
            R.color.round_breath_light_white,
            R.color.round_breath_light_green,
            R.color.round_breath_light_pink,
            R.color.round_breath_light_yellow,
            R.color.round_breath_light_orange,
            R.color.round_breath_light_red,
            R.color.round_breath_light_purple
    };

    public RoundPhonePage() {
        super(R.layout.round_page_phone);
    }

    /**
     * Stays -1 until the first state change. It is passed to both answering and ending the call.
     */
    int callId = -1;
    private HoldingTimer holdingTimer = null;
    /**
     * Created along with the page, so it posts to the looper of the thread that constructs the
     * page.
     */
    Handler handler = new PhoneHandler(this);

    private void hideTipsLayout() {
        tipsLayout.setVisibility(View.GONE);
    }

    // phoneType: 0 idle, 1 off hook, 2 ringing
    void updateLockButton(int phoneType) {
        // Off hook shows end arrows on both sides, idle masks and an end-call hover icon. Ringing
        // and idle share the answer layout. Any other value leaves the button unchanged.
        switch (phoneType) {
            case 1:
                lockButton.setLeft_arrow_src(R.drawable.round_swipearrow_end);
                lockButton.setRight_arrow_src(R.drawable.round_swipearrow_end);
                lockButton.setMask_src(R.drawable.oval_mask_idle);
                lockButton.setMask_src_left(R.drawable.oval_mask_idle);
                lockButton.setIcon_src(R.drawable.round_phone_answer_call);
                lockButton.setIcon_src_hover(R.drawable.round_phone_end_call);
                break;

            case 2:
            case 0:
                lockButton.setLeft_arrow_src(R.drawable.round_swipearrow_end);
                lockButton.setRight_arrow_src(R.drawable.round_swipearrow_call);
                lockButton.setMask_src(R.drawable.oval_mask_white);
                lockButton.setMask_src_left(R.drawable.oval_mask_idle);
                lockButton.setIcon_src(R.drawable.round_phone_answer_call);
                lockButton.setIcon_src_hover(R.drawable.round_phone_answer_call);
                break;
        }
    }

    private void showCaller(String number, Bitmap headBitmap, String name) {
        // name must not be null, since isEmpty would throw. An empty name shows the unknown-name
        // string.
        if (name.isEmpty()) {
            nameView.setText(R.string.str_unkown_phone_name);
        } else {
            nameView.setText(name);
        }

        numberView.setText(number);
        // With a head picture, the default head is hidden. The greyscale conversion is posted to
        // the handler rather than run inline.
        if (headBitmap != null) {
            defaultHeadView.setVisibility(View.GONE);
            contactHeadView.setVisibility(View.VISIBLE);
            // 对图片进行灰度处理，之后显示在界面上
            handler.post(new ConvertHeadRunnable(this, headBitmap));

        } else {
            defaultHeadView.setVisibility(View.VISIBLE);
            contactHeadView.setVisibility(View.GONE);
            defaultHeadView.setImageResource(R.drawable.round_phone_default_head);
        }
    }

    public static void sendCall(Context context, String num) {
        // The flag is set before dialing so the first timer ticks show the calling text. The dial
        // result is only logged.
        calling = true;
        CallHelper.sendCall(context, num, new SendCallResultCallback(context));
    }

    /**
     * Builds a new opaque ARGB_8888 bitmap in which each pixel becomes 0.3 red + 0.59 green + 0.11
     * blue, truncated; the source alpha is dropped. Example: red 200, green 100 and blue 50 give
     * 60 + 59 + 5.5 = 124.5, stored as 124 in all three channels.
     */
    public Bitmap convertGreyImg(Bitmap img) {
        int width = img.getWidth();
        int height = img.getHeight();

        // Holds the whole image row by row at index width*row+column, so width*height must fit in
        // an int.
        int[] pixels = new int[width * height];

        img.getPixels(pixels, 0, width, 0, 0, width, height);

        // 得到像素的红、绿、蓝三色值
        int alpha = 0xFF << 24; // bitwise shift left

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);

                grey = (int) (green * 0.59 + red * 0.3 + blue * 0.11);
                // Full alpha, plus the grey value repeated in the red, green and blue bytes.
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);

        return result;
    }

    // state: 0 idle, 1 off hook, 2 ringing
    @Override
    public void onPhoneStateChanged(int callId, String number, int slot, int state, Bitmap headBitmap, String name,
            String groupNum) {
        // Stored for every state, so later swipes act on the most recent call.
        this.callId = callId;
        // The lock-screen timer is fetched with a callback bound to this page. The idle state
        // calls onTouch on it; ringing and off hook cancel its pending message.
        LockScreenTimer lockScreenTimer = LockScreenTimer.getInstance(new PhoneLockScreenCallback(this));
        switch (state) {
            case 0:
                breathLight.stopAnim();
                offHook = false;
                // Clearing running lets the thread exit after its current sleep. Dropping the
                // reference lets the next off hook state start a fresh timer.
                if (holdingTimer != null) {
                    holdingTimer.running = false;
                    holdingTimer = null;
                }
                calling = false;
                // Leaving the page is delayed 1.5 s. The runnable checks visible only when it
                // runs, and it resets the lock button in either case.
                handler.postDelayed(new ShowIdleViewRunnable(this), 1500);
                lockScreenTimer.onTouch();
                break;
            case 1:
                breathLight.stopAnim();
                offHook = true;
                lockScreenTimer.cancelMessage();
                
                if (getView().getVisibility() == View.GONE) {
                    go(RoundPhonePage.class);
                }

                // One timer per call: repeated off-hook states reuse it. Its start comes from the
                // time stored in AnswerPhonePrefs, not from the moment of this state change.
                if (holdingTimer == null) {
                    holdingTimer = new HoldingTimer(this);
                    holdingTimer.initTime(AnswerPhonePrefs.getAnswerPhoneTime());
                    holdingTimer.running = true;
                    holdingTimer.start();
                }
                // The callback is set on every off-hook state, so a reused timer also reports to
                // this page's handler.
                holdingTimer.setHoldingtimeTimerCallbackInterface(new PhoneTimeCallback(this));

                this.hideTipsLayout();
                this.updateLockButton(1);
                stateView.setText(R.string.round_phone_state_offhooking);
                showCaller(number, headBitmap, name);
                break;
            case 2:
                offHook = false;
                // When the view is hidden, it is shown and visible is set before navigating, so
                // ShowIdleViewRunnable and the lock-screen callback see the page as visible.
                if (getView().getVisibility() == View.GONE) {
                    getView().setVisibility(View.VISIBLE);
                    visible = true;
                    go(RoundPhonePage.class);
                }

                lockScreenTimer.cancelMessage();

                // 显示呼入电话号码以及相关信息
                // 改变灯的颜色
                int breathLightType = StyleSettings.getBreathLightType();
                breathLight.setCircleColor(breathColors[breathLightType]);
                // A repeat count of 100 keeps the light pulsing through a long ring. Both the idle
                // and the off-hook states stop it.
                breathLight.setRepeatCount(100);
                breathLight.startAnim();
                this.hideTipsLayout();
                this.updateLockButton(2);
                showCaller(number, headBitmap, name);
                break;
        }
    }

    @Override
    public void onRemoteNumberInfo(String num, String location, String type, String custom, String customType) {
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        breathLight = (CircleView) findViewById(R.id.breath_light_phone);

        contactHeadView = (ImageView) findViewById(R.id.iv_round_phone_contact_head);
        defaultHeadView = (ImageView) findViewById(R.id.iv_round_phone_default_head);
        tipsIcon = (ImageView) findViewById(R.id.iv_round_phone_tips);
        nameView = (TextView) findViewById(R.id.tv_round_contact_name);
        numberView = (TextView) findViewById(R.id.tv_round_contact_number);
        stateView = (TextView) findViewById(R.id.tv_round_phone_state);
        tipsView = (TextView) findViewById(R.id.tv_round_phone_tips);
        tipsLayout = (LinearLayout) findViewById(R.id.linear_round_phone_tips);
        lockButton = (RoundAnswerPhoneLockButton) findViewById(R.id.lockbutton_phone_call);

        // All swipe handling goes through PhoneUnlockListener, which reads offHook and callId from
        // this page.
        lockButton.setOnLockEventListener(new PhoneUnlockListener(this));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Kept in a field so helper classes can check visibility without querying the view.
        this.visible = visible;
    }
}
