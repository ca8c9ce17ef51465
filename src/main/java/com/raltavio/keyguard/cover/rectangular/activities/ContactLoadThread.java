/*
 * Loads one page of SMS threads off the main thread, keeps it in loadedThreads and posts it to the
 * list's handler, where arg1 picks how the page is merged.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.os.Message;

import com.raltavio.keyguard.cover.helpers.SmsContactUtils;

import java.util.List;

final class ContactLoadThread extends Thread {
    final SmsListView smsView;
    private int startOffset;
    private int count;

    public ContactLoadThread(SmsListView smsView, int threadNumber, int viewCount) {
        super();
        this.smsView = smsView;
        this.startOffset = threadNumber;
        this.count = viewCount;
    }

    public final void run() {
        List threadnum = SmsContactUtils.getThreads(smsView.context, false, startOffset, count);
        smsView.loadedThreads = SmsContactUtils.getThreadsNum(smsView.context, threadnum);

        if (null != smsView.messageHandler) {
            Message msg = smsView.messageHandler.obtainMessage();
            // pageIndex starts at initialPage and is raised before each scroll load, so only the
            // first page gets 0 (merge with dedupe) and later pages get 1 (append).
            if (smsView.pageIndex <= smsView.initialPage) {
                msg.arg1 = 0;
            } else {
                msg.arg1 = 1;
            }
            msg.obj = smsView.loadedThreads;
            smsView.messageHandler.sendMessage(msg);
        }
    }
}
