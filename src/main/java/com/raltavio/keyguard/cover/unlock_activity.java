/*
 * Shows an invisible full-screen activity over the lock screen that asks the system to dismiss the
 * keyguard and wake the screen. It hands itself to three helpers: a touch listener on its view, a
 * receiver for the user-present broadcast, and a runnable posted 200 ms after each resume.
 */
package com.raltavio.keyguard.cover;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class unlock_activity extends Activity {

    private static Handler handler;
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TYPE_SYSTEM_ERROR places the window in a system layer; the flags show it while locked,
        // dismiss the keyguard and keep the screen on and awake.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // A fully transparent, full-screen view shows nothing but still takes touches for
        // UnlockTouchFinisher.
        View view = new View(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setAlpha(0);
        setContentView(view);
        handler = new Handler();
        view.setOnTouchListener(new UnlockTouchFinisher(this));
        receiver = new UserPresentReceiver(this);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, so resuming twice queues two runs.
        handler.postDelayed(new UnlockFinishRunnable(this), 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate; the null check covers a destroy before
        // registration.
        if (receiver != null) unregisterReceiver(receiver);
    }

}
