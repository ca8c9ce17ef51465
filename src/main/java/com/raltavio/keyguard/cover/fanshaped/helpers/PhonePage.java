/*
 * Fan-shaped cover page that shows ringing, off-hook and ended calls from onPhoneStateChanged by
 * switching the contact views and a PhoneBar among ring, off-hook and idle layouts. onViewCreated
 * must run first: it looks up every view field and attaches the single PhoneBar that the state
 * handler then uses. During an off-hook call, a TimerThread reports the time through
 * TimeTextListener, which sends code 1 to the PhoneHandler held in handler so that hookTimeText is
 * set there. Hanging up stops the timer and schedules a DelayedCheckTask two seconds later.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.PhoneStateListener2;
import com.raltavio.keyguard.cover.fanshaped.RotatePage;
import com.raltavio.keyguard.cover.helpers.LockScreenTimer;
import com.raltavio.keyguard.cover.rectangular.activities.AnswerPhonePrefs;
import com.raltavio.keyguard.cover.rectangular.view.textview.AlwaysMarqueeTextView;

public class PhonePage extends RotatePage implements PhoneStateListener2 {

    private TextView locationText;
    private TextView numberText;
    private LinearLayout locationLayout;
    private PhoneBar phoneBar;
    ImageView contactImage;
    ImageView idleTag;
    TextView hookTimeText;
    AlwaysMarqueeTextView nameText;
    /**
     * Null while no call is off-hook. It is created on the first off-hook state and dropped at
     * hang-up, so repeated off-hook reports reuse one timer.
     */
    private TimerThread holdingTimer = null;
    /**
     * Built when the page is constructed. It receives the timer's code-1 messages and also runs
     * the delayed check after hang-up.
     */
    Handler handler = new PhoneHandler(this);
    /**
     * Set true only when a ringing call makes the hidden page visible, and overwritten with the
     * visibility flag on every onVisibilityChanged.
     */
    boolean inCall = false;

    public PhonePage() {
        super(R.layout.fanshaped_page_phone);
    }

    /**
     * Fills the name, number and photo views. An empty name or number falls back to a string
     * resource, and a null photo shows the default head with no frame background. Callers must
     * pass a non-null name and number, because isEmpty is called on each.
     */
    private void showContact(Bitmap headImage,String name, String number){
        if(name.isEmpty()){
            nameText.setText(getContext().getResources().getString(R.string.fanshaped_phone_unkonw_number));
        }else{
            nameText.setText(name);
        }
        if(number.isEmpty()){
            numberText.setText(getContext().getResources().getString(R.string.str_unkown_phone_name));
        }else{
            numberText.setText(number);
        }
        if (headImage != null) {
            contactImage.setImageBitmap(headImage);
            contactImage.setBackgroundResource(R.drawable.fanshaped_phone_head_container);
        } else {
            CacheUtils.displayImage(getContext(), R.drawable.fanshaped_phone_default_head, contactImage);
            contactImage.setBackgroundColor(0);
        }
    }

    /**
     * Clears the contact shown for the last call.
     */
    void showIdleState() {
        // Resets only the name, tag, photo and time text; the number and location views keep
        // whatever they last showed.
        nameText.setText(getContext().getResources().getString(R.string.fanshaped_phone_unkonw_number));
        idleTag.setVisibility(View.GONE);
        CacheUtils.displayImage(getContext(), R.drawable.fanshaped_phone_default_head, contactImage);
        contactImage.setBackgroundColor(0);
        hookTimeText.setText("00:00");
    }

    @Override
    public void onPhoneStateChanged(int type, String callNumber, int action, int state, Bitmap headImage, String name, String location) {
        // Fetched on every state change, whatever the state. Ringing cancels its pending message,
        // and hang-up calls onTouch on it.
        final LockScreenTimer lockScreenTimer = LockScreenTimer.getInstance(new AttachCallback(this));
        // State 1 is handled as off-hook, 2 as ringing and 0 as idle; any other value falls
        // through to default and changes nothing.
        switch (state) {
            case 1:
                Logger.e("onPhoneStateChanged() --OFFHOOK  马上调用initData, mAction:" + action);
                phoneBar.setPhoneState(1);
                phoneBar.setCalled(true);


                // If the page is hidden, it is made visible and brought forward with go, so the
                // call shows even when another page was active.
                if(getView().getVisibility()== View.GONE){
                    getView().setVisibility(View.VISIBLE);
                    go(PhonePage.class);
                }

                // The timer is started only once per call, with its starting value read from
                // AnswerPhonePrefs; later off-hook reports keep the timer that is already running.
                if(holdingTimer==null){
                    holdingTimer = new TimerThread(this);
                    holdingTimer.initTime(AnswerPhonePrefs.getAnswerPhoneTime());
                    holdingTimer.start();

                }
                holdingTimer.setHoldingtimeTimerCallbackInterface(new TimeCallbackRelay(this));
                Logger.e("接通电话界面");
                // In the off-hook layout, the idle tag, location and number are hidden and the
                // time text is shown in their place.
                idleTag.setVisibility(View.GONE);
                locationLayout.setVisibility(View.GONE);
                numberText.setVisibility(View.GONE);
                hookTimeText.setVisibility(View.VISIBLE);

                holdingTimer.setHoldingtimeTimerCallbackInterface(new TimeTextListener(this));
                showContact(headImage, name, callNumber);

                phoneBar.showOffhookView();
                break;
            case 2:
                phoneBar.setPhoneState(2);
                phoneBar.setCalled(false);
                Logger.e("onPhoneStateChanged() --扇窗收到来电了。。。。。。。名字是: " + name + ", visibility:" + getView().getVisibility());
                lockScreenTimer.cancelMessage();
                if(getView().getVisibility()==View.GONE){
                    getView().setVisibility(View.VISIBLE);
                    // Unlike the off-hook branch, this one also marks inCall, but only when it was
                    // this branch that made the page visible.
                    inCall = true;
                    go(PhonePage.class);
                }
                Logger.e("电话响铃页面");

                idleTag.setVisibility(View.GONE);
                locationLayout.setVisibility(View.VISIBLE);
                hookTimeText.setVisibility(View.GONE);
                numberText.setVisibility(View.VISIBLE);

                showContact(headImage, name, callNumber);
                // A null or empty location hides only the text view; locationLayout itself was
                // already made visible above.
                if (location != null && !location.isEmpty()) {
                    locationText.setVisibility(View.VISIBLE);
                    locationText.setText(location);
                } else {
                    locationText.setVisibility(View.GONE);
                }

                phoneBar.showRingView();
                break;
            case 0:
                Logger.e("onPhoneStateChanged() -- 挂断电话界面");
                phoneBar.setPhoneState(0);
                phoneBar.setCalled(false);
                lockScreenTimer.onTouch();
                // The timer is stopped by clearing its running flag, and the reference is dropped
                // so the next off-hook state starts a new timer from the preference value.
                if (holdingTimer != null) {
                    holdingTimer.running = false;
                    holdingTimer = null;
                }

                // The time text stays visible in the idle layout, so it shows the last time the
                // timer reported.
                idleTag.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.GONE);
                numberText.setVisibility(View.GONE);
                hookTimeText.setVisibility(View.VISIBLE);
                phoneBar.showIdleView();

                // One DelayedCheckTask is queued per hang-up, so several hang-ups within two
                // seconds queue several checks.
                handler.postDelayed(new DelayedCheckTask(this), 2000);
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing; the name, number and location shown come only from onPhoneStateChanged.
     */
    @Override
    public void onRemoteNumberInfo(String userName, String phoneNumber, String phoneType, String cityText, String tagName) {


    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        Logger.i("onViewCreated");
        this.contactImage = (ImageView) findViewById(R.id.img_contact_head);
        this.idleTag = (ImageView) findViewById(R.id.tv_phone_idle_tag);
        this.locationText = (TextView) findViewById(R.id.tv_contact_location);
        this.nameText = (AlwaysMarqueeTextView) findViewById(R.id.tv_contact_name);
        this.hookTimeText = (TextView) findViewById(R.id.tv_phone_hook_time);
        this.numberText = (TextView) findViewById(R.id.tv_contact_number);
        this.locationLayout = (LinearLayout) findViewById(R.id.linear_contact_location);

        ViewGroup container = (ViewGroup) findViewById(R.id.relay_phone_bar_container);
        // The PhoneBar is created once and kept when the view is created again, so its state
        // survives and its view is moved into the new container.
        if(phoneBar==null){
            phoneBar  = new PhoneBar(getContext());
        }
        // A view can have only one parent, so the bar is removed from its old container before
        // addView, which would otherwise throw IllegalStateException.
        if (phoneBar.getBarView().getParent() != null) {
            ((ViewGroup) phoneBar.getBarView().getParent()).removeView(phoneBar.getBarView());
        }
        container.addView(phoneBar.getBarView());

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        Logger.i("onVisibilityChanged:" + visible);
        // inCall simply mirrors visibility here, replacing any value set by the ringing branch.
        this.inCall = visible;
        if(visible){
            CacheUtils.clearCache();
        }
    }
}
