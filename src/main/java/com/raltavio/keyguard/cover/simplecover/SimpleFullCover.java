/*
 * Runs a full-screen cover window with a main page and a call page, switching between them as call
 * state changes and arming a delayed screen lock while idle. Phone events arrive through
 * onPhoneStateChanged, and window attach and detach through onWindowAdded and onWindowDetached.
 * All three share the static handler. Any pending LockScreenTask on it is cancelled when a call
 * starts and when the window is added or detached.
 */
package com.raltavio.keyguard.cover.simplecover;

import android.graphics.Bitmap;
import android.os.Handler;
import android.telephony.TelephonyManager;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverManager;
import com.raltavio.keyguard.cover.CoverWindow;
import com.raltavio.keyguard.cover.PhoneStateListener2;
import com.raltavio.keyguard.cover.pages.FullMainPage;
import com.raltavio.keyguard.cover.simplefull.pages.CallPage;
import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

public final class SimpleFullCover extends CoverWindow implements PhoneStateListener2 {
    /**
     * Static and replaced by each new cover, so LockScreenTask reaches it without a reference;
     * only the newest cover's handler is used.
     */
    static Handler handler;

    public SimpleFullCover(CoverManager coverManager) {
        super(coverManager, R.layout.simplefull_cover, R.id.simplefull_cover_container);
        handler = new Handler();
        this.addPages(FullMainPage.class, CallPage.class);
    }

    /**
     * Locks after the stored sleep time in milliseconds. For example, 30000 locks 30 s after the
     * cover went idle; 0 ("never") schedules no lock.
     */
    private void scheduleLock() {
        long sleepTime = SleepTimeSettings.getSleepTime(getContext());
        if (sleepTime != 0L)
            handler.postDelayed(new LockScreenTask(this), sleepTime);
    }

    public final void go(Class page) {
        go(page, false, false);
    }

    @Override
    public final void allPanelsIsReady() {
        this.go(FullMainPage.class);
    }

    @Override
    public final void onRemoteNumberInfo(final String number, final String code, final String sp1, final String specialNumName, final String photoUrl) {

    }

    @Override
    public final void onPhoneStateChanged(int phoneAction, final String phoneNumber, int robotResult, int callState, final Bitmap photoBitmap, final String name, final String ads) {
        if (callState != TelephonyManager.CALL_STATE_IDLE) {
            handler.removeCallbacksAndMessages(null);
            go(CallPage.class);
        } else {
            // Earlier lock tasks are not cleared here; if two idle events arrive, the first task
            // to run clears the other before locking.
            scheduleLock();
            go(FullMainPage.class);
        }
    }

    @Override
    public final void onWindowAdded() {
        handler.removeCallbacksAndMessages(null);
        // 0 is TelephonyManager.CALL_STATE_IDLE.
        if (coverManager.panelGroup.getPhoneState() == 0) {
            scheduleLock();
            go(FullMainPage.class);
        } else {
            go(CallPage.class);
        }
    }

    @Override
    public final void onWindowDetached() {
        coverManager.hideAllPanels();
        handler.removeCallbacksAndMessages(null);
    }
}
