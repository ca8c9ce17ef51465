package com.raltavio.common.utils.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.raltavio.common.model.CallInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallStateMonitorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowTelephonyManager phone =
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));

    /** Broadcasts of action sent since the last call. */
    private List<Intent> sent(String action) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> result = new ArrayList<Intent>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                result.add(intent);
            }
        }
        shadowOf(app).clearBroadcastIntents();
        return result;
    }

    /** Moves the platform call state and gives the one phone state broadcast as the handlers read it. */
    private String call(int state, String number) {
        phone.setCallState(state, number);
        List<Intent> sent = sent("com.raltavio.phone.State.changed");
        assertEquals(1, sent.size());
        CallInfo info = CallInfo.fromIntent(sent.get(0));
        return info.number + " " + info.action + "/" + info.state;
    }

    @Test
    public void incomingCallWithSecondCallWaiting() {
        new CallStateMonitor(app).start();
        assertEquals("138 2/2", call(TelephonyManager.CALL_STATE_RINGING, "138"));
        assertEquals("138 2/1", call(TelephonyManager.CALL_STATE_OFFHOOK, null));
        assertEquals("139 2/3", call(TelephonyManager.CALL_STATE_RINGING, "139"));
        assertEquals("139 2/4", call(TelephonyManager.CALL_STATE_OFFHOOK, null));
        assertEquals("138 2/0", call(TelephonyManager.CALL_STATE_IDLE, null));
    }

    @Test
    public void outgoingCallTakesTheDialledNumber() {
        new CallStateMonitor(app).start();
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "10086"));
        sent("");
        assertEquals("10086 1/1", call(TelephonyManager.CALL_STATE_OFFHOOK, null));
        assertEquals("10086 1/0", call(TelephonyManager.CALL_STATE_IDLE, null));
    }

    @Test
    public void unreadSmsCountIsSentWhenItChanges() {
        new CallStateMonitor(app).start();
        assertEquals(0, sent("com.raltavio.phone.sms.State.changed").get(0).getIntExtra("count", -1));
        RoboCursor unread = new RoboCursor();
        unread.setResults(new Object[][] { { 1 }, { 2 } });
        Uri inbox = Uri.parse("content://sms/inbox");
        shadowOf(app.getContentResolver()).setCursor(inbox, unread);
        app.getContentResolver().notifyChange(inbox, null);
        assertEquals(2, sent("com.raltavio.phone.sms.State.changed").get(0).getIntExtra("count", -1));
        app.getContentResolver().notifyChange(inbox, null);
        assertEquals(0, sent("com.raltavio.phone.sms.State.changed").size());
    }
}
