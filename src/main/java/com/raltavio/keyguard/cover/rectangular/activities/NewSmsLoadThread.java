package com.raltavio.keyguard.cover.rectangular.activities;

import android.os.Message;

import com.raltavio.keyguard.cover.helpers.SmsContactUtils;

import java.util.List;

/**
 * On a new message, fetches the newest thread and hands it to messageHandler, which moves it to
 * the top of threadList on the main thread, dropping older entries of the same conversation.
 */
final class NewSmsLoadThread extends Thread {
    final SmsListView smsView;
    private List latestThreads;

    private NewSmsLoadThread(SmsListView smsView) {
        this.smsView = smsView;
    }

    NewSmsLoadThread(SmsListView v1, byte b) {
        this(v1);
    }

    public final void run() {
        // true, 0, 1 asks for the newest thread only.
        List tempThreadList = SmsContactUtils.getThreads(smsView.context, true, 0, 1);
        latestThreads = SmsContactUtils.getThreadsNum(smsView.context, tempThreadList);
        if (latestThreads.size() > 0 && null != smsView.messageHandler) {
            Message msg = smsView.messageHandler.obtainMessage();
            msg.arg1 = 2;
            msg.obj = latestThreads;
            smsView.messageHandler.sendMessage(msg);
        }
    }
}
