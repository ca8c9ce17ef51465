package com.raltavio.keyguard.cover.rectangular.activities;

import android.os.Message;

import com.raltavio.keyguard.cover.helpers.SmsContactUtils;
import com.raltavio.keyguard.cover.rectangular.activities.entity.SmsEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * On a new message, fetches the newest thread and moves it to the top of threadList, dropping
 * older entries of the same conversation.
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
            SmsEntity lastSms = (SmsEntity) latestThreads.get(0);
            if (smsView.threadList.size() > 0) {
                // If the head entry has type "3", lastSms takes an address looked up from the
                // head's thread id and always replaces the head. Otherwise it replaces the head
                // only when the addresses match.
                if (((SmsEntity) smsView.threadList.get(0)).getType().equals("3")) {
                    lastSms.setAddress(SmsContactUtils.getNumberByThreadId(smsView.context, ((SmsEntity) smsView.threadList.get(0)).getThread_id()));
                    smsView.threadList.set(0, lastSms);
                } else {
                    if (((SmsEntity) smsView.threadList.get(0)).getAddress().equals(lastSms.getAddress())) {
                        smsView.threadList.set(0, lastSms);
                    }
                }
                // Removals are collected and applied after the loop. Removing from threadList
                // inside the loop would make the iterator throw ConcurrentModificationException.
                List removeList = new ArrayList();
                Iterator itChatList = smsView.threadList.iterator();
                SmsEntity tempEntity;
                while (itChatList.hasNext()) {
                    tempEntity = (SmsEntity) itChatList.next();
                    // Type "3" entries match on a date equal to the head's date; other entries
                    // match on address. A lastSms already at the head matches too, and it is then
                    // re-added at index 0.
                    if (tempEntity.getType().equals("3")) {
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
                smsView.threadList.removeAll(removeList);
                smsView.threadList.add(0, lastSms);
            } else {
                // When the list is empty, the newest thread is simply appended.
                smsView.threadList.addAll(latestThreads);
            }

            Message msg = smsView.messageHandler.obtainMessage();
            msg.arg1 = 2;
            msg.obj = smsView.threadList;
            smsView.messageHandler.sendMessage(msg);
        }
    }
}
