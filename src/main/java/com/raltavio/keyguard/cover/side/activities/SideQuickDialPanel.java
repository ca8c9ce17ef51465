/*
 * Side page with three quick-dial slots. Each show rebinds the views, reads the names and numbers
 * for slots 0 to 2 from the "KView_Setting" preferences, and sends code 1 to SideQuickDialHandler.
 * That handler fills the labels and sets firstSet, secondSet and thirdSet. Touching a slot swaps
 * its icon on press. On release, the slot either dials its stored number through CallHelper, or
 * shows a tip and calls regisOpenActivity. openActivity starts SettingShortCallPhoneActivity, and
 * the fields the handler uses are package-private.
 */
package com.raltavio.keyguard.cover.side.activities;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.RelativeLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.keyguard.cover.side.SlidePage;
import com.raltavio.keyguard.cover.side.widget.ColorAutoImageView;
import com.raltavio.keyguard.settings.activities.SettingShortCallPhoneActivity;

public class SideQuickDialPanel extends SlidePage implements OnClickListener,
        OnTouchListener {

    RelativeLayout tipsContainer;
    ColorAutoImageView firstSlot;
    ColorAutoImageView secondSlot;
    ColorAutoImageView thirdSlot;
    ColorTextView firstSlotLabel;
    ColorTextView secondSlotLabel;
    ColorTextView thirdSlotLabel;
    private ColorTextView tipText;
    private SharedPreferences prefs;
    /**
     * Per-instance handler that applies slot state. It is created with the panel, so it uses the
     * looper of that thread.
     */
    private Handler uiHandler = new SideQuickDialHandler(this);
    String firstName;
    String secondName;
    String thirdName;
    private String firstNumber;
    private String secondNumber;
    private String thirdNumber;
    /**
     * The flags stay false until the first refresh runs, so a release before the handler has run
     * shows the tip instead of dialing.
     */
    boolean firstSet = false;
    boolean secondSet = false;
    boolean thirdSet = false;

    public SideQuickDialPanel() {
        super(R.layout.cover_sideview_panel_quick_dail);
    }

    /**
     * Holds the calling thread for the 100 ms vibration, then cancels it.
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

    /**
     * Dials through CallHelper.sendCall with a ResultTipsListener for this panel. The number is
     * whatever the preference held, or the empty string if the phone key was missing.
     */
    private void callNumber(String number) {
        CallHelper.sendCall(getContext(), number, new ResultTipsListener(this));
    }

    @Override
    public boolean isOpenActivityActive() {
        return super.isOpenActivityActive();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_side_return:
            vibrateFeedback();
            this.go(FunctionPanelPage.class, true, true);
            break;

        default:
            break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Slots use touch rather than click so the icon can change on press: ACTION_DOWN shows
        // add_nopress and ACTION_UP sets add_press before acting.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (v.getId() == R.id.iv_side_laowang_1) {
                vibrateFeedback();
                firstSlot.setColor(R.drawable.add_nopress);
            }
            if (v.getId() == R.id.iv_side_laowang_2) {
                vibrateFeedback();
                secondSlot.setColor(R.drawable.add_nopress);
            }
            if (v.getId() == R.id.iv_side_laowang_3) {
                thirdSlot.setColor(R.drawable.add_nopress);
            }
            break;
        case MotionEvent.ACTION_UP:
            if (v.getId() == R.id.iv_side_laowang_1) {
                firstSlot.setColor(R.drawable.add_press);
                // On release, a set slot dials at once. An unset slot shows the tip and calls
                // regisOpenActivity.
                if (firstSet) {
                callNumber(firstNumber);
                }else {
                    showTips(getContext().getResources().getString(R.string.shortcut_callphone_open_protect_cover));
                    regisOpenActivity();
                }
            }
            if (v.getId() == R.id.iv_side_laowang_2) {
                secondSlot.setColor(R.drawable.add_press);
                if (secondSet) {
                callNumber(secondNumber);
                }else {
                    showTips(getContext().getResources().getString(R.string.shortcut_callphone_open_protect_cover));
                    regisOpenActivity();
                }
            }
            if (v.getId() == R.id.iv_side_laowang_3) {
                thirdSlot.setColor(R.drawable.add_press);
                if (thirdSet) {
                callNumber(thirdNumber);
                }else {
                    showTips(getContext().getResources().getString(R.string.shortcut_callphone_open_protect_cover));
                    regisOpenActivity();
                }
            }
            break;

        default:
            break;
        }
        // Returning true consumes every event on the slots, including moves and cancels, so the
        // view's own click handling never runs for them.
        return true;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Views, listeners and stored values are reloaded on each show, so settings saved while
        // the page was hidden appear the next time it becomes visible. Hiding does nothing.
        if (visible) {
            tipsContainer = (RelativeLayout) findViewById(R.id.sideview_tips_container);
            firstSlot = (ColorAutoImageView) findViewById(R.id.iv_side_laowang_1);
            secondSlot = (ColorAutoImageView) findViewById(R.id.iv_side_laowang_2);
            thirdSlot = (ColorAutoImageView) findViewById(R.id.iv_side_laowang_3);
            ColorAutoImageView returnBtn = (ColorAutoImageView) findViewById(R.id.iv_side_return);
            firstSlotLabel = (ColorTextView) findViewById(R.id.tv_side_laowang1);
            secondSlotLabel = (ColorTextView) findViewById(R.id.tv_side_laowang2);
            thirdSlotLabel = (ColorTextView) findViewById(R.id.tv_side_laowang3);
            tipText = (ColorTextView) findViewById(R.id.sideview_tip);

            firstSlot.setOnTouchListener(this);
            secondSlot.setOnTouchListener(this);
            thirdSlot.setOnTouchListener(this);
            returnBtn.setOnClickListener(this);
            // MODE_MULTI_PROCESS makes getSharedPreferences reload the file if another process
            // changed it.
            prefs = KApp.appContext.getSharedPreferences("KView_Setting",
                    Context.MODE_MULTI_PROCESS);
            Message msg = Message.obtain();
            msg.what = 1;
            firstNumber = prefs.getString("phone0", "");
            secondNumber = prefs.getString("phone1", "");
            thirdNumber = prefs.getString("phone2", "");
            firstName = prefs.getString("name0", "");
            secondName = prefs.getString("name1", "");
            thirdName = prefs.getString("name2", "");
            // The message is sent after all six fields are assigned, so the handler reads the
            // fresh values. The labels change when the handler's looper reaches the message, not
            // within this call.
            uiHandler.sendMessage(msg);
        }
    }

    @Override
    public void openActivity() {
        super.openActivity();
        SettingShortCallPhoneActivity.startSettingShortCallPhoneActivity(
                getContext(), 1, -1);
    }

    /**
     * Static, so one handler is shared by all instances and bound to the looper of the thread that
     * loads the class.
     */
    static Handler delayHandler = new Handler();

    /**
     * Shows the text in the tip container and posts a HideViewRunnable for this panel 1000 ms
     * later. A second call within that second posts another runnable without removing the first.
     */
    public void showTips(String string) {
        tipText.setText(string);
        tipsContainer.setVisibility(View.VISIBLE);
        delayHandler.postDelayed(new HideViewRunnable(this), 1000);
    }
}
