package com.raltavio.common.utils.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.CallLog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cc.pelbedor.plugs.phone.NumberPlugs;

import com.raltavio.common.model.CallInfo;
import com.raltavio.common.utils.ContactHelper;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.Monitor;

/**
 * Turns the platform call states of each SIM into com.raltavio.phone.State.changed (through
 * CallInfo.sendBroadcast), and changes of the unread SMS count into
 * com.raltavio.phone.sms.State.changed {count}, and of the new missed calls into
 * com.android.phone.NotificationMgr.MissedCall_intent {count}. KeyGuardService creates it by reflection.
 * <p>
 * CallInfo.state as the cover pages read it: 0 idle, 1 off hook, 2 ringing, 3 a second call rings
 * during a call, 4 that second call is over (answered or not) and a call goes on. CallInfo.action
 * is the direction of the call: 2 incoming, 1 outgoing.
 */
public final class CallStateMonitor implements Monitor {

    static final int STATE_IDLE = 0;
    static final int STATE_OFFHOOK = 1;
    static final int STATE_RINGING = 2;
    static final int STATE_WAITING = 3;
    static final int STATE_WAITING_END = 4;

    static final int ACTION_OUTGOING = 1;
    static final int ACTION_INCOMING = 2;

    private final Context context;
    private final Handler handler;
    private SimCallListener[] listeners;
    private BroadcastReceiver outgoingReceiver;
    private ContentObserver smsObserver;
    private int unreadSms = -1;
    private ContentObserver callLogObserver;
    private int missedCalls = -1;
    /** The last number dialled from this phone, for the off-hook state of an outgoing call. */
    String outgoingNumber = "";

    public CallStateMonitor(Context context) {
        this.context = context.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void start() {
        if (listeners != null) {
            return;
        }
        listeners = new SimCallListener[2];
        for (int slot = 0; slot < 2; slot++) {
            PhoneHelper phone = PhoneHelper.getPhone(context, slot == 1);
            if (phone != null) {
                listeners[slot] = new SimCallListener(this, phone.getManager(), slot);
                phone.getManager().listen(listeners[slot], PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
        outgoingReceiver = new OutgoingCallReceiver(this);
        context.registerReceiver(outgoingReceiver, new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL));

        smsObserver = new SmsObserver(this, handler);
        context.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
        onSmsChanged();

        callLogObserver = new CallLogObserver(this, handler);
        context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
        onCallLogChanged();
    }

    @Override
    public void stop() {
        if (listeners == null) {
            return;
        }
        for (SimCallListener listener : listeners) {
            if (listener != null) {
                listener.manager.listen(listener, PhoneStateListener.LISTEN_NONE);
            }
        }
        listeners = null;
        context.unregisterReceiver(outgoingReceiver);
        outgoingReceiver = null;
        context.getContentResolver().unregisterContentObserver(smsObserver);
        smsObserver = null;
        unreadSms = -1;
        context.getContentResolver().unregisterContentObserver(callLogObserver);
        callLogObserver = null;
        missedCalls = -1;
    }

    /**
     * Sends the count of new missed calls when it differs from the one sent last, under the
     * phone's missed-call action that the cover handlers hear.
     */
    void onCallLogChanged() {
        int count = CallHelper.get_missed_call_count(context);
        if (count != missedCalls) {
            missedCalls = count;
            Intent intent = new Intent("com.android.phone.NotificationMgr.MissedCall_intent");
            intent.putExtra("count", count);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Sends the unread SMS count when it differs from the one sent last.
     */
    void onSmsChanged() {
        int count = CallHelper.get_unread_count(context);
        if (count != unreadSms) {
            unreadSms = count;
            Intent intent = new Intent("com.raltavio.phone.sms.State.changed");
            intent.putExtra("count", count);
            context.sendBroadcast(intent);
        }
    }

    void sendCallState(int slot, String number, int action, int state) {
        CallInfo info = CallInfo.newBundle();
        info.simCard = slot;
        info.number = number == null ? "" : number;
        info.action = action;
        info.state = state;
        if (!TextUtils.isEmpty(info.number)) {
            Bundle contact = ContactHelper.getContact(context, info.number);
            info.name = contact.getString("name", "");
            info.avatar = (Bitmap) contact.getParcelable("avatar");
            // Where the number is registered, for the call pages ("" outside the China locale).
            info.location = NumberPlugs.getLoc(info.number);
        }
        Logger.i("sendCallState() -- " + info);
        info.sendBroadcast(context);
    }

    /**
     * Follows the platform call state of one SIM and works out the cover's state from the
     * sequence.
     */
    static final class SimCallListener extends PhoneStateListener {
        final CallStateMonitor monitor;
        final TelephonyManager manager;
        final int slot;
        int state = STATE_IDLE;
        int action = 0;
        String number = "";
        String waitingNumber = "";

        SimCallListener(CallStateMonitor monitor, TelephonyManager manager, int slot) {
            this.monitor = monitor;
            this.manager = manager;
            this.slot = slot;
        }

        @Override
        public void onCallStateChanged(int callState, String incomingNumber) {
            switch (callState) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (state == STATE_OFFHOOK || state == STATE_WAITING_END) {
                        waitingNumber = incomingNumber;
                        state = STATE_WAITING;
                        monitor.sendCallState(slot, waitingNumber, ACTION_INCOMING, state);
                    } else if (state != STATE_WAITING) {
                        number = incomingNumber;
                        action = ACTION_INCOMING;
                        state = STATE_RINGING;
                        monitor.sendCallState(slot, number, action, state);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (state == STATE_WAITING) {
                        state = STATE_WAITING_END;
                        monitor.sendCallState(slot, waitingNumber, ACTION_INCOMING, state);
                    } else if (state == STATE_IDLE || state == STATE_RINGING) {
                        if (state == STATE_IDLE) {
                            action = ACTION_OUTGOING;
                            number = monitor.outgoingNumber;
                        }
                        state = STATE_OFFHOOK;
                        monitor.sendCallState(slot, number, action, state);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (state != STATE_IDLE) {
                        state = STATE_IDLE;
                        monitor.sendCallState(slot, number, action, state);
                        monitor.outgoingNumber = "";
                        number = "";
                        waitingNumber = "";
                    }
                    break;
            }
        }
    }

    /**
     * Keeps the number of an outgoing call, which the call state does not carry.
     */
    static final class OutgoingCallReceiver extends BroadcastReceiver {
        final CallStateMonitor monitor;

        OutgoingCallReceiver(CallStateMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            monitor.outgoingNumber = number == null ? "" : number;
        }
    }

    static final class SmsObserver extends ContentObserver {
        final CallStateMonitor monitor;

        SmsObserver(CallStateMonitor monitor, Handler handler) {
            super(handler);
            this.monitor = monitor;
        }

        @Override
        public void onChange(boolean selfChange) {
            monitor.onSmsChanged();
        }
    }

    static final class CallLogObserver extends ContentObserver {
        final CallStateMonitor monitor;

        CallLogObserver(CallStateMonitor monitor, Handler handler) {
            super(handler);
            this.monitor = monitor;
        }

        @Override
        public void onChange(boolean selfChange) {
            monitor.onCallLogChanged();
        }
    }
}
