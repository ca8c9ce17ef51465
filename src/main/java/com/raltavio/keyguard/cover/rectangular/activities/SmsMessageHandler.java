/*
 * Applies the background loaders' results to threadList on the thread that created the handler,
 * then refreshes the adapter. arg1 selects the case: 0 merges the first page, 1 appends a later
 * page and 2 moves the newest thread to the top. threadList is changed only here, on the same
 * thread as the adapter that reads it.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.raltavio.keyguard.cover.helpers.SmsContactUtils;
import com.raltavio.keyguard.cover.rectangular.activities.entity.SmsEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SmsMessageHandler extends Handler {
    final SmsListView smsView;

    private SmsMessageHandler(SmsListView smsView) {
        this.smsView = smsView;
    }

    SmsMessageHandler(SmsListView v1, byte b) {
        this(v1);
    }

    public final void handleMessage(Message msg) {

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
                // The list gets its adapter only here, when the first page arrives.
                smsView.listView.setAdapter(smsView.smsAdapter);
                smsView.smsAdapter.notifyDataSetChanged();
                smsView.emptyView.setVisibility(View.VISIBLE);
                smsView.listView.setEmptyView(smsView.emptyView);
                // With pendingLoads at 1 this reaches 0 and is reset to 1; a larger count would
                // queue another load at the same offset.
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
                // Unlike case 0, nothing is deduplicated; the rows are appended in the order the
                // page returned them.
                smsView.threadList.addAll(threadnum);
                smsView.smsAdapter.assignment(smsView.threadList);
                smsView.smsAdapter.notifyDataSetChanged();
                // The footer is removed after each page; an empty page puts it back in its
                // not-selectable end state.
                smsView.hideInfoLoad();
                if (threadnum.isEmpty() || null == threadnum) {
                    smsView.showInfoLoad(false);
                }


            }
            break;
            case 2: {
                // obj is the newest thread that NewSmsLoadThread fetched. It is merged here, on the
                // main thread, because the adapter reads threadList as the list lays out.
                List latestThreads = (List) msg.obj;
                SmsEntity lastSms = (SmsEntity) latestThreads.get(0);
                if (smsView.threadList.size() > 0) {
                    // When the top row has type "3", the new thread takes its place and its
                    // address is looked up from that row's thread id.
                    if (((SmsEntity) smsView.threadList.get(0)).getType().equals("3")) {
                        lastSms.setAddress(SmsContactUtils.getNumberByThreadId(smsView.context, ((SmsEntity) smsView.threadList.get(0)).getThread_id()));
                        smsView.threadList.set(0, lastSms);
                    } else {
                        // Otherwise the top row is replaced only when it has the same address as
                        // the new thread.
                        if (((SmsEntity) smsView.threadList.get(0)).getAddress().equals(lastSms.getAddress())) {
                            smsView.threadList.set(0, lastSms);
                        }
                    }
                    // Matches are collected and removed after the loop, since removing from
                    // threadList directly while its iterator runs throws
                    // ConcurrentModificationException.
                    List removeList = new ArrayList();
                    Iterator itChatList = smsView.threadList.iterator();
                    SmsEntity tempEntity;
                    while (itChatList.hasNext()) {
                        tempEntity = (SmsEntity) itChatList.next();
                        if (tempEntity.getType().equals("3")) {
                            // Type "3" rows are matched by the top row's date, which after the
                            // replacement above may be the new thread's date.
                            if (((SmsEntity) smsView.threadList.get(0)).getDate() == tempEntity.getDate()) {
                                tempEntity.setAddress(SmsContactUtils.getNumberByThreadId(smsView.context, tempEntity.getThread_id()));
                                removeList.add(tempEntity);
                            }
                        } else {
                            if (tempEntity.getAddress().equals(lastSms.getAddress())) {
                                removeList.add(tempEntity);
                            }
                        }
                    }
                    // removeAll also drops a top row set to lastSms above, and add(0) puts it
                    // back, so the new thread ends up first exactly once.
                    smsView.threadList.removeAll(removeList);
                    smsView.threadList.add(0, lastSms);
                } else {
                    // An empty list just takes the fetched thread.
                    smsView.threadList.addAll(latestThreads);
                }

                smsView.smsAdapter.assignment(smsView.threadList);
                smsView.smsAdapter.notifyDataSetChanged();
                smsView.emptyView.setVisibility(View.VISIBLE);
                smsView.listView.setEmptyView(smsView.emptyView);
            }
            break;
        }
    }
}
