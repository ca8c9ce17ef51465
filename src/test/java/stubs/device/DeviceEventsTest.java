package stubs.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.keyguard.cover.helpers.SmsContactUtils;
import com.raltavio.keyguard.cover.rectangular.activities.entity.SmsEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules of the phone's calls and messages that the app's jobs rely on without seeing them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceEventsTest {
    private Device device;
    private Application app;

    @Before
    public void boot() {
        device = new Device().boot();
        app = device.app();
    }

    @After
    public void off() {
        device.shutdown();
    }

    @Test
    public void callsEndAsMissedIncomingOrRejectedAndTheAppAnswersThroughTelecom() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        device.command("contact Ann Lee +8613800138000");
        device.command("call ring 13800138000");
        assertEquals(TelephonyManager.CALL_STATE_RINGING, tm.getCallState());
        device.command("call end");

        device.command("call ring 10010");
        CallHelper.answerRingingCall(app, 0);
        device.settle();
        assertEquals(TelephonyManager.CALL_STATE_OFFHOOK, tm.getCallState());
        device.waitSeconds(5);
        CallHelper.endCall(app, 0);
        device.settle();
        device.command("call ring 10086");
        CallHelper.endCall(app, 0);
        device.settle();
        assertEquals(TelephonyManager.CALL_STATE_IDLE, tm.getCallState());

        List<String> rows = new ArrayList<String>();
        Cursor c = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, "_id");
        while (c.moveToNext()) {
            rows.add(c.getString(c.getColumnIndex("number")) + " " + c.getInt(c.getColumnIndex("type")) + " "
                    + c.getLong(c.getColumnIndex("duration")) + " " + c.getString(c.getColumnIndex("name")));
        }
        c.close();
        assertEquals("[13800138000 3 0 Ann Lee, 10010 1 5 null, 10086 5 0 null]", rows.toString());
        assertEquals(1, CallHelper.get_missed_call_count(app));
    }

    @Test
    public void messagesJoinTheThreadOfTheirNumberAndCarryRealPdus() {
        final List<Intent> received = new ArrayList<Intent>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        device.command("sms +8613800138000 Hello there");
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            longText.append("你好 ");
        }
        device.command("sms 13800138000 " + longText.toString().trim());

        SmsMessage first = SmsMessage.createFromPdu((byte[]) ((Object[]) received.get(0).getSerializableExtra("pdus"))[0], "3gpp");
        assertEquals("+8613800138000", first.getOriginatingAddress());
        assertEquals("Hello there", first.getMessageBody());
        Object[] parts = (Object[]) received.get(1).getSerializableExtra("pdus");
        assertEquals(2, parts.length);
        StringBuilder joined = new StringBuilder();
        for (Object part : parts) {
            joined.append(SmsMessage.createFromPdu((byte[]) part, "3gpp").getMessageBody());
        }
        assertEquals(longText.toString().trim(), joined.toString());

        List<?> threads = SmsContactUtils.getThreads(app, false, 0, 5);
        assertEquals(1, threads.size());
        assertEquals(longText.toString().trim(), ((SmsEntity) threads.get(0)).getMsg_snippet());
        assertEquals(2, CallHelper.get_unread_count(app));
    }
}
