/*
 * Side page for calls, driven by onPhoneStateChanged. Type 2 shows the caller with answer and
 * hang-up buttons, and loops a sliding icon through SidePhoneAnimationListener and
 * SidePhoneAnimationRunnable. Type 1 starts CallTimerThread, whose ticks reach callingTimeText
 * through PhoneTimeMessageCallback and SidePhoneHandler. Type 0 stops both and moves to
 * SideWeatherPanel. The views are rebound on creation and on each show, and the package-private
 * fields are shared with those helper classes.
 */
package com.raltavio.keyguard.cover.side.activities;

import android.app.Service;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.helpers.SmsContactUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.keyguard.cover.PhoneStateListener2;
import com.raltavio.keyguard.cover.rectangular.activities.AnswerPhonePrefs;
import com.raltavio.keyguard.cover.side.SlidePage;
import com.raltavio.keyguard.cover.simplefull.widgets.VerticalTextView;

public class SidePhonePanel extends SlidePage implements OnClickListener,
        PhoneStateListener2 {
    private TextView nameText;
    private VerticalTextView incomingCallText;
    private ImageView incomingCallIcon;
    private ImageView onCallIcon;
    private VerticalTextView callingText;
    /**
     * SidePhoneHandler writes this view on each timer tick.
     */
    VerticalTextView callingTimeText;

    /**
     * This icon and slideAnimation are shared with the animation helpers. A null slideAnimation
     * tells SidePhoneAnimationRunnable to end the loop.
     */
    ImageView slidingIcon;

    private ImageView answerButton;
    private ImageView hangupButton;
    // 动画需要的属性
    TranslateAnimation slideAnimation;

    // 定时器
    private CallTimerThread callTimer = null;
    /** 计数定时器. */
    Handler timerHandler = new SidePhoneHandler(this);

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that builds
     * the panel. The animation listener uses it for the one-second pause.
     */
    final Handler uiHandler = new Handler();
    /**
     * Stays -1 in this class and is passed unchanged to CallHelper for both answering and ending a
     * call.
     */
    private int callId = -1;

    /** 正在通话，还是显示接电话. */
    private boolean incomingShown = true;

    public SidePhonePanel() {
        super(R.layout.cover_sideview_phonepage);
    }

    /**
     * Runs on creation and on every show, rebinding views and listeners. While incomingShown is
     * true and no ringing animation is running it also hides the sliding icon.
     */
    private void bindViews() {
        nameText = (TextView) findViewById(R.id.sideview_name);
        callingTimeText = (VerticalTextView) findViewById(R.id.side_calling_time);

        callingText = (VerticalTextView) findViewById(R.id.side_calling_text);
        incomingCallText = (VerticalTextView) findViewById(R.id.side_commingcall);

        incomingCallIcon = (ImageView) findViewById(R.id.side_comecall);
        onCallIcon = (ImageView) findViewById(R.id.tonghuazhong);

        answerButton = (ImageView) findViewById(R.id.sideview_hook);
        hangupButton = (ImageView) findViewById(R.id.sideview_offhook);
        slidingIcon = (ImageView) findViewById(R.id.iv);

        answerButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        if (incomingShown && slideAnimation == null) {
            slidingIcon.setVisibility(View.GONE);
            slideAnimation = null;
        }
    }

    /**
     * Holds the click thread for the 100 ms vibration, then cancels it.
     */
    private void vibrateFeedback() {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(
                Service.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
        try {
            Thread.sleep(100);
            vibrator.cancel();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sideview_hook:
            vibrateFeedback();
            CallHelper.answerRingingCall(getContext(), callId);
            break;
        case R.id.sideview_offhook:
            vibrateFeedback();
            CallHelper.endCall(getContext(), callId);
            break;
        default:
            break;
        }
    }

    @Override
    public void onPhoneStateChanged(int simId, String number, int phoneId,
            int type, Bitmap likename, String label, String remoteNumberInfo) {
        String names = SmsContactUtils.getPeopleNameFromPerson(getContext(), number);
        Logger.e("simCard=" + simId + "    names=" + names + "   number="+ number);
        // Any result other than the empty string replaces number, so a contact name is shown in
        // place of the digits.
        if (!"".equals(names)) {
            number = names;
        }
        // Type values other than 0, 1 and 2 do nothing beyond the name lookup and log.
        switch (type) {
        case 0:
            incomingShown = false;
            // Stops the timer by clearing its volatile flag; the thread leaves its loop after its
            // current sleep. Dropping the reference makes the next type 1 update create a new
            // thread, since a Thread cannot be started twice.
            if (callTimer != null) {
                callTimer.running = false;
                callTimer = null;
            }
            // Clearing slideAnimation also ends the restart loop, because the pending runnable
            // checks it for null.
            if(slideAnimation != null) {
                slideAnimation.cancel();
                slideAnimation = null;
            }
            slidingIcon.setVisibility(View.GONE);
            this.go(SideWeatherPanel.class);
            break;
        case 2:
            this.go(SidePhonePanel.class);
            incomingShown = true;

            // These are absolute pixel deltas: X stays 0 while Y moves from 400 above the icon's
            // place to 2000 below it, over 1000 ms. Each type 2 update builds a new animation.
            slideAnimation = new TranslateAnimation(0, 0, -400,
                    2000);
            slidingIcon.setVisibility(View.VISIBLE);
            slideAnimation.setDuration(1000);
            slidingIcon.startAnimation(slideAnimation);
            // The listener is attached after start but before the first pass ends, so
            // onAnimationEnd still fires and begins the hide-and-restart cycle.
            slideAnimation.setAnimationListener(new SidePhoneAnimationListener(this));

            nameText.setText(number);

            callingTimeText.setVisibility(View.GONE);
            callingText.setVisibility(View.GONE);

            onCallIcon.setVisibility(View.GONE);

            incomingCallText.setVisibility(View.VISIBLE);
            incomingCallIcon.setVisibility(View.VISIBLE);

            answerButton.setVisibility(View.VISIBLE);
            hangupButton.setVisibility(View.VISIBLE);
            break;
        case 1:
            this.go(SidePhonePanel.class);
            incomingShown = false;
            // Only the first type 1 update creates and seeds the timer; repeats keep the running
            // count. Example: a stored AnswerPhonePrefs time 30000 ms in the past seeds 30000, so
            // the first tick carries 31000.
            if (callTimer == null) {
                callTimer = new CallTimerThread(this);
                callTimer.initTime(AnswerPhonePrefs.getAnswerPhoneTime());
                callTimer.start();
            }
            // The setter call below replaces this callback, so ticks end up as code 1 messages
            // that SidePhoneHandler applies.
            callTimer
                    .setHoldingtimeTimerCallbackInterface(new PhoneTimeBundleCallback(this));
            if(slideAnimation != null) {
                slideAnimation.cancel();
                slideAnimation = null;
            }
            nameText.setText(number);
            slidingIcon.setVisibility(View.GONE);

            incomingCallText.setVisibility(View.GONE);
            incomingCallIcon.setVisibility(View.GONE);

            answerButton.setVisibility(View.GONE);

            callingTimeText.setVisibility(View.VISIBLE);
            callingText.setVisibility(View.VISIBLE);
            onCallIcon.setVisibility(View.VISIBLE);

            hangupButton.setVisibility(View.VISIBLE);
            // Shown until a timer tick replaces the text.
            callingTimeText.setText("00:01");
            callTimer
                    .setHoldingtimeTimerCallbackInterface(new PhoneTimeMessageCallback(this));
            break;

        default:
            break;
        }
    }

    @Override
    public void onRemoteNumberInfo(String simNumber, String paramSIMSeatNO,
            String iconUrl, String Location, String Remark) {
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        bindViews();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            bindViews();
        }
    }
}
