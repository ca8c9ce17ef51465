package com.raltavio.keyguard.services;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import cc.pelbedor.nature.KuCtl;

import com.raltavio.common.utils.Logger;

/**
 * Activity that answers or ends a ringing call each time it resumes. It listens for phone-state
 * broadcasts while in the foreground.
 */
public class PhoneService extends Activity {
    private BroadcastReceiver phoneStateReceiver;
    private KeyguardManager keyguardManager;
    private AudioManager audioManager;
    boolean idle = false;

    static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        handler = new Handler(getMainLooper());
        Logger.i("onCreate() -- 真正接电话的界面启动...");
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The receiver exists only between onResume and onPause. Nulling it here lets the next
        // onResume register a fresh one.
        if (phoneStateReceiver != null) {
            unregisterReceiver(phoneStateReceiver);
            phoneStateReceiver = null;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();

        if (phoneStateReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PHONE_STATE");
            phoneStateReceiver = new PhoneStateReceiver(this);

            registerReceiver(phoneStateReceiver, filter);
        }

        // While locked, the window shows over the keyguard, dismisses it and turns the screen on.
        // Otherwise the lock flags are cleared.
        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            );
        } else {
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );
        }

        // idle false answers the call. idle with "one" true ends it. idle without "one" answers.
        idle = getIntent().getBooleanExtra("idle", false);
        Logger.i("onResume() -- idle:" + idle);

        if (!idle) {
            boolean hasHeadset = false;

            // On HTC with no wired headset on, a headset-plug broadcast with state 0 goes to
            // registered receivers before answering. Any exception it throws is ignored.
            if ("HTC".equalsIgnoreCase(Build.MANUFACTURER) &&
                    !audioManager.isWiredHeadsetOn()) {
                hasHeadset = true;
            }

            if (hasHeadset) {
                Intent headsetIntent = new Intent(Intent.ACTION_HEADSET_PLUG);
                headsetIntent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
                headsetIntent.putExtra("state", 0);
                headsetIntent.putExtra("name", "mysms");
                try {
                    sendOrderedBroadcast(headsetIntent, null);
                } catch (Exception e) {
                }
            }

            KuCtl.answerRingingCall(this);
        } else if (idle && getIntent().getBooleanExtra("one", false)) {
            KuCtl.endCall(this);
        } else {
            KuCtl.answerRingingCall(this);
        }
    }
}
