package com.raltavio.keyguard.cover.rectangular.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.raltavio.keyguard.cover.rectangular.activities.entity.SmsEntity;

import java.util.Iterator;
import java.util.List;

/**
 * Created in the SmsListView constructor, so it handles messages on that thread's Looper.
 */
final class SmsMessageHandler extends Handler {
    final SmsListView smsView;

    private SmsMessageHandler(SmsListView smsView) {
        this.smsView = smsView;
    }

    SmsMessageHandler(SmsListView v1, byte b) {
        this(v1);
    }

    public final void handleMessage(Message msg) {

        // arg1 is 0 for the first page, 1 for later pages, and 2 for the whole list rebuilt after
        // a new message.
        switch (msg.arg1) {
            case 0: {
                // A new-SMS refresh queued behind this page may already have put the newest
                // thread in; the page's own row for that thread replaces it.
                for (Object page : (List) msg.obj) {
                    Iterator it = smsView.threadList.iterator();
                    while (it.hasNext()) {
                        if (((SmsEntity) it.next()).getThread_id().equals(((SmsEntity) page).getThread_id())) {
                            it.remove();
                        }
                    }
                }
                smsView.threadList.addAll((List) msg.obj);
                smsView.smsAdapter.assignment(smsView.threadList);
                smsView.listView.setAdapter(smsView.smsAdapter);
                smsView.smsAdapter.notifyDataSetChanged();
                smsView.emptyView.setVisibility(View.VISIBLE);
                smsView.listView.setEmptyView(smsView.emptyView);
                // While pendingLoads stays positive, another page is loaded at the current
                // loadOffset.
                smsView.pendingLoads--;
                if (smsView.pendingLoads <= 0) {
                    smsView.pendingLoads = 1;
                } else {
                    smsView.pageIndex++;
                    smsView.executor.execute(new ContactLoadThread(smsView, SmsListView.loadOffset, SmsListView.pageSize));
                }
            }
            break;

            case 1: {
                List threadnum = (List) msg.obj;
                smsView.threadList.addAll(threadnum);
                smsView.smsAdapter.assignment(smsView.threadList);
                smsView.smsAdapter.notifyDataSetChanged();
                // The footer is removed here and re-added in the "no more" state only when the
                // page came back empty.
                smsView.hideInfoLoad();
                if (threadnum.isEmpty() || null == threadnum) {
                    smsView.showInfoLoad(false);
                }


            }
            break;
            case 2: {
                // obj is threadList itself, already rebuilt by NewSmsLoadThread.
                smsView.smsAdapter.assignment((List) msg.obj);
                smsView.smsAdapter.notifyDataSetChanged();
                smsView.emptyView.setVisibility(View.VISIBLE);
                smsView.listView.setEmptyView(smsView.emptyView);
            }
            break;
        }
    }
}
