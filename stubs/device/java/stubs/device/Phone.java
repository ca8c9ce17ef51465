// Part of the device stand-in (stubs/device): the phone's telephony. Two SIM cards (subscriptions 1 and 2 in
// slots 0 and 1, each with its TelephonyManager), their signal, and the calls: an incoming call rings, is
// answered or missed, an outgoing one is placed by the app (ACTION_CALL) and shown on the phone's in-call
// screen. Each change goes out as a phone sends it: to the PhoneStateListeners of that SIM, as a PHONE_STATE
// broadcast and through TelecomManager's ringing/in-call state; an ended call leaves its call-log row. The
// app's TelephonyManager and TelecomManager reach it through stubs.device.shadows. It is not part of the app.
package stubs.device;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.CellSignalStrength;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static org.robolectric.Shadows.shadowOf;

public class Phone {
    static final String[] CARRIERS = {"China Mobile", "China Unicom"};
    static final String[] MNC = {"00", "01"};
    static final String[] LINE_NUMBERS = {"13900000001", "18600000002"};
    /** LTE RSRP (dBm) that the platform counts as 0 to 4 bars. */
    static final int[] RSRP_FOR_LEVEL = {-125, -110, -100, -90, -80};

    /** The phone the TelecomManager and TelephonyManager stand-ins act on (the last one booted). */
    private static Phone active;
    /** The default time zone before the clock command changed it. */
    private static TimeZone originalZone;
    /** The ids of the zones that setWallClock made the default: each reads as the phone's local time. */
    private static final java.util.Set<String> wallClockZones = new java.util.HashSet<>();

    private final Device device;
    private final TelephonyManager[] sims = new TelephonyManager[2];
    private final int[] levels = {4, 4};
    private final int[] published = {TelephonyManager.CALL_STATE_IDLE, TelephonyManager.CALL_STATE_IDLE};
    private final String[] publishedNumber = {"", ""};
    private final Map<PhoneStateListener, int[]> listeners = new IdentityHashMap<PhoneStateListener, int[]>();
    private final List<Call> calls = new ArrayList<Call>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** One call: incoming (ringing until answered) or outgoing (off hook from the start). */
    static final class Call {
        final String number;
        final int sim;
        final boolean incoming;
        final long start;
        boolean answered;
        /** When it was answered, on the phone's uptime clock (which "wait" moves on). */
        long connected;

        Call(String number, int sim, boolean incoming) {
            this.number = number;
            this.sim = sim;
            this.incoming = incoming;
            this.start = now();
        }
    }

    Phone(Device device) {
        this.device = device;
    }

    /**
     * The phone's wall clock as the app reads it: the app's classes are not instrumented by Robolectric, so their
     * System.currentTimeMillis() is the computer's; the clock command moves the local time the app shows through
     * the default time zone (setWallClock).
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** The wall clock's minute in local time (for TIME_TICK). */
    public static long localMinute() {
        long now = now();
        return Math.floorDiv(now + TimeZone.getDefault().getOffset(now), 60000L);
    }

    /**
     * Sets the local time the phone shows to local (the wanted date and time, as UTC-based millis of its fields):
     * the default time zone becomes one that puts now at that time (the seconds run on). Within a day it is a
     * GMT+hh:mm zone for java.util and ICU alike; up to 24 days off, a java.util zone only. Returns false beyond.
     */
    public static boolean setWallClock(long local) {
        long minute = Math.floorDiv(now(), 60000L) * 60000L;
        long offset = local - minute;
        if (Math.abs(offset) >= 24L * 24 * 3600 * 1000) {
            return false;
        }
        if (originalZone == null) {
            originalZone = TimeZone.getDefault();
        }
        long minutes = Math.abs(offset) / 60000;
        String id = String.format(java.util.Locale.ROOT, "GMT%s%02d:%02d", offset < 0 ? "-" : "+", minutes / 60, minutes % 60);
        if (Math.abs(offset) < 24L * 3600 * 1000) {
            TimeZone.setDefault(TimeZone.getTimeZone(id));
            try {
                Class<?> icu = Class.forName("android.icu.util.TimeZone");
                Object zone = icu.getMethod("getTimeZone", String.class).invoke(null, id);
                icu.getMethod("setDefault", icu).invoke(null, zone);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // ICU keeps its zone; the app reads java.util's
            }
        } else {
            TimeZone.setDefault(new java.util.SimpleTimeZone((int) offset, "Local"));
        }
        wallClockZones.add(TimeZone.getDefault().getID());
        return true;
    }

    /**
     * The zone that local time in the zone of that id reads on the phone: after the clock command, its zone in place
     * of the one it replaced and of each one it set before (a clock made before any of them shows the time set
     * last); else the zone of that id.
     */
    public static TimeZone localZone(String id) {
        return originalZone != null && (originalZone.getID().equals(id) || wallClockZones.contains(id))
                ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }

    /** The time zone of the computer again (Device.shutdown, or the next boot), after the clock command. */
    public static void restoreWallClock() {
        if (originalZone != null) {
            TimeZone.setDefault(originalZone);
            try {
                Class<?> icu = Class.forName("android.icu.util.TimeZone");
                Object zone = icu.getMethod("getTimeZone", String.class).invoke(null, originalZone.getID());
                icu.getMethod("setDefault", icu).invoke(null, zone);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // as above
            }
            originalZone = null;
            wallClockZones.clear();
        }
    }

    /** The booted phone of the running app, or null (a test that boots no Device). */
    public static Phone active() {
        Phone p = active;
        return p != null && p.device.app() == RuntimeEnvironment.getApplication() ? p : null;
    }

    /** Two SIM cards: subscription 1 in slot 0 (the default for calls, SMS and data), subscription 2 in slot 1. */
    void boot() {
        restoreWallClock();
        active = this;
        Application app = device.app();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        SubscriptionManager sm = (SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        SubscriptionInfo[] infos = new SubscriptionInfo[2];
        for (int slot = 0; slot < 2; slot++) {
            infos[slot] = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(slot + 1).setSimSlotIndex(slot)
                    .setDisplayName(CARRIERS[slot]).setCarrierName(CARRIERS[slot]).setNumber(LINE_NUMBERS[slot])
                    .setMcc("460").setMnc(MNC[slot]).setCountryIso("cn").buildSubscriptionInfo();
        }
        shadowOf(sm).setActiveSubscriptionInfos(infos);
        ShadowSubscriptionManager.setDefaultSubscriptionId(1);
        ShadowSubscriptionManager.setDefaultVoiceSubscriptionId(1);
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1);
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(1);
        sims[0] = tm;
        try {
            sims[1] = TelephonyManager.class.getDeclaredConstructor(Context.class, int.class).newInstance(app, 2);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (int slot = 0; slot < 2; slot++) {
            shadowOf(tm).setTelephonyManagerForSubscriptionId(slot + 1, sims[slot]);
            shadowOf(sims[slot]).setLine1Number(LINE_NUMBERS[slot]);
            shadowOf(sims[slot]).setNetworkOperatorName(CARRIERS[slot]);
            shadowOf(sims[slot]).setSimOperatorName(CARRIERS[slot]);
        }
    }

    // ---------------------------------------------------------------- what the stand-in managers ask

    /** The SIM index (0 or 1) of a TelephonyManager: the one made for subscription 2 is SIM 2, the rest SIM 1. */
    public static int simOf(TelephonyManager tm) {
        try {
            Field f = TelephonyManager.class.getDeclaredField("mSubId");
            f.setAccessible(true);
            return f.getInt(tm) == 2 ? 1 : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** TelephonyManager.listen: as the platform does, a new listener soon hears the current state. */
    public void listen(TelephonyManager tm, final PhoneStateListener listener, int events) {
        final int sim = simOf(tm);
        if (events == PhoneStateListener.LISTEN_NONE) {
            listeners.remove(listener);
            return;
        }
        listeners.put(listener, new int[]{sim, events});
        if ((events & PhoneStateListener.LISTEN_CALL_STATE) != 0) {
            final int state = callState(sim);
            final String number = publishedNumber[sim];
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCallStateChanged(state, number);
                }
            });
        }
        if ((events & PhoneStateListener.LISTEN_SIGNAL_STRENGTHS) != 0) {
            final SignalStrength signal = signalStrength(sim);
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSignalStrengthsChanged(signal);
                }
            });
        }
        if ((events & PhoneStateListener.LISTEN_DATA_CONNECTION_STATE) != 0) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataConnectionStateChanged(TelephonyManager.DATA_CONNECTED, TelephonyManager.NETWORK_TYPE_LTE);
                }
            });
        }
    }

    public int callState(int sim) {
        Call ringing = ringing(sim);
        if (ringing != null) {
            return TelephonyManager.CALL_STATE_RINGING;
        }
        for (Call c : calls) {
            if (c.sim == sim) {
                return TelephonyManager.CALL_STATE_OFFHOOK;
            }
        }
        return TelephonyManager.CALL_STATE_IDLE;
    }

    /** The call state over both SIMs, as TelecomManager.getCallState gives it. */
    public int callState() {
        return isRinging() ? TelephonyManager.CALL_STATE_RINGING
                : calls.isEmpty() ? TelephonyManager.CALL_STATE_IDLE : TelephonyManager.CALL_STATE_OFFHOOK;
    }

    public boolean isRinging() {
        return ringing(-1) != null;
    }

    public boolean isInCall() {
        return !calls.isEmpty();
    }

    public SignalStrength signalStrength(int sim) {
        CellSignalStrength lte = CellSignalStrengthLteBuilder.newBuilder().setRsrp(RSRP_FOR_LEVEL[levels[sim]])
                .setRsrq(-10).setRssnr(100).setRssi(-60).build();
        return SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Collections.singletonList(lte)).build();
    }

    // ---------------------------------------------------------------- events

    /** The signal of SIM 1 or 2 changes to level 0 to 4 (bars); its listeners hear it. */
    public String signal(int simNumber, int level) {
        int sim = sim(simNumber);
        if (level < 0 || level > 4) {
            throw new IllegalArgumentException("signal LEVEL is 0 to 4 bars");
        }
        levels[sim] = level;
        final SignalStrength signal = signalStrength(sim);
        for (final Map.Entry<PhoneStateListener, int[]> e : new ArrayList<Map.Entry<PhoneStateListener, int[]>>(listeners.entrySet())) {
            if (e.getValue()[0] == sim && (e.getValue()[1] & PhoneStateListener.LISTEN_SIGNAL_STRENGTHS) != 0) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        e.getKey().onSignalStrengthsChanged(signal);
                    }
                });
            }
        }
        return "signal: SIM " + simNumber + " (" + CARRIERS[sim] + ") has " + level + " of 4 bars (" + RSRP_FOR_LEVEL[level] + " dBm)";
    }

    /** A call from number comes in on SIM 1 or 2: it rings (as a waiting call when one is already going on). */
    public String ring(String number, int simNumber) {
        int sim = sim(simNumber);
        if (ringing(-1) != null) {
            throw new IllegalStateException("a call already rings (call answer or call end first)");
        }
        boolean waiting = !calls.isEmpty();
        calls.add(new Call(number, sim, true));
        publish();
        return "call: " + number + " rings on SIM " + simNumber + (waiting ? " (waiting, another call goes on)" : "");
    }

    /** The user answers the ringing call (on the phone's own incoming-call screen, or through TelecomManager). */
    public String answer() {
        Call c = ringing(-1);
        if (c == null) {
            throw new IllegalStateException("no call rings");
        }
        c.answered = true;
        c.connected = SystemClock.uptimeMillis();
        publish();
        return "call: answered " + c.number;
    }

    /**
     * The call ends: a ringing one is missed (the caller hung up) or rejected (the user, through TelecomManager);
     * else the last call that goes on ends. It leaves its call-log row after the new call state is out, as a phone
     * writes it.
     */
    public String end() {
        return end(false);
    }

    String end(boolean byUser) {
        Call c = ringing(-1);
        if (c == null && !calls.isEmpty()) {
            c = calls.get(calls.size() - 1);
        }
        if (c == null) {
            throw new IllegalStateException("no call to end");
        }
        calls.remove(c);
        int type;
        long duration = 0;
        if (!c.answered) {
            type = byUser ? CallLog.Calls.REJECTED_TYPE : CallLog.Calls.MISSED_TYPE;
        } else {
            type = c.incoming ? CallLog.Calls.INCOMING_TYPE : CallLog.Calls.OUTGOING_TYPE;
            duration = Math.max(0, (SystemClock.uptimeMillis() - c.connected) / 1000);
        }
        publish();
        logCall(device, c.number, type, c.start, duration, c.sim);
        String what = type == CallLog.Calls.MISSED_TYPE ? "missed" : type == CallLog.Calls.REJECTED_TYPE ? "rejected"
                : (c.incoming ? "incoming" : "outgoing") + ", " + duration + " s";
        return "call: " + c.number + " ended (" + what + ")";
    }

    /** The app placed a call (ACTION_CALL): NEW_OUTGOING_CALL goes out, then SIM 1 goes off hook. */
    public String dial(String number) {
        device.app().sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
                .putExtra(Intent.EXTRA_PHONE_NUMBER, number), null);
        Call c = new Call(number, 0, false);
        c.answered = true;
        c.connected = SystemClock.uptimeMillis();
        calls.add(c);
        publish();
        return "call: calling " + number;
    }

    /** TelecomManager.acceptRingingCall from the app: the ringing call is answered, soon, as telecom does it. */
    public void telecomAccept() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ringing(-1) != null) {
                    device.event("the app answered the call (TelecomManager.acceptRingingCall): " + answer());
                }
            }
        });
    }

    /** TelecomManager.endCall from the app: the ringing call is rejected, else the call going on ends. */
    public boolean telecomEnd() {
        if (calls.isEmpty()) {
            return false;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!calls.isEmpty()) {
                    device.event("the app ended the call (TelecomManager.endCall): " + end(true));
                }
            }
        });
        return true;
    }

    /** A call-log row as the phone writes it when a call ends (also the calllog command's). */
    public static Uri logCall(Device device, String number, int type, long date, long durationSeconds, int sim) {
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.NUMBER, number);
        v.put(CallLog.Calls.TYPE, type);
        v.put(CallLog.Calls.DATE, date);
        v.put(CallLog.Calls.DURATION, durationSeconds);
        v.put(CallLog.Calls.NEW, 1);
        v.put(CallLog.Calls.IS_READ, type == CallLog.Calls.MISSED_TYPE ? 0 : 1);
        v.put(CallLog.Calls.PHONE_ACCOUNT_ID, String.valueOf(sim + 1));
        String name = contactName(device, number);
        if (name != null) {
            v.put(CallLog.Calls.CACHED_NAME, name);
            v.put(CallLog.Calls.CACHED_NUMBER_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        }
        return device.app().getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
    }

    /** The name of the contact with that number, or null. */
    public static String contactName(Device device, String number) {
        Cursor c = device.app().getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number)), new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        try {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    // ---------------------------------------------------------------- telling the app

    private Call ringing(int sim) {
        for (Call c : calls) {
            if (c.incoming && !c.answered && (sim < 0 || c.sim == sim)) {
                return c;
            }
        }
        return null;
    }

    private static int sim(int simNumber) {
        if (simNumber != 1 && simNumber != 2) {
            throw new IllegalArgumentException("SIM is 1 or 2");
        }
        return simNumber - 1;
    }

    /** Each SIM whose state changed tells its listeners and sends PHONE_STATE; the phone's screen follows. */
    private void publish() {
        for (int sim = 0; sim < 2; sim++) {
            final int state = callState(sim);
            Call ringing = ringing(sim);
            String number = "";
            if (ringing != null) {
                number = ringing.number;
            } else {
                for (Call c : calls) {
                    if (c.sim == sim) {
                        number = c.number;
                    }
                }
            }
            if (state == published[sim] && number.equals(publishedNumber[sim])) {
                continue;
            }
            published[sim] = state;
            publishedNumber[sim] = number;
            final String heard = state == TelephonyManager.CALL_STATE_RINGING ? number : "";
            for (final Map.Entry<PhoneStateListener, int[]> e : new ArrayList<Map.Entry<PhoneStateListener, int[]>>(listeners.entrySet())) {
                if (e.getValue()[0] == sim && (e.getValue()[1] & PhoneStateListener.LISTEN_CALL_STATE) != 0) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            e.getKey().onCallStateChanged(state, heard);
                        }
                    });
                }
            }
            String extra = state == TelephonyManager.CALL_STATE_RINGING ? TelephonyManager.EXTRA_STATE_RINGING
                    : state == TelephonyManager.CALL_STATE_OFFHOOK ? TelephonyManager.EXTRA_STATE_OFFHOOK : TelephonyManager.EXTRA_STATE_IDLE;
            Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, extra)
                    .putExtra("subscription", sim + 1).putExtra("slot", sim).putExtra("phone", sim);
            if (!number.isEmpty()) {
                intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
            }
            device.app().sendBroadcast(intent);
        }
        Call shown = ringing(-1);
        if (shown != null) {
            String name = contactName(device, shown.number);
            device.systemShows("call", "incoming call " + (name != null ? name + " " : "") + shown.number + " (SIM " + (shown.sim + 1) + ")");
        } else if (!calls.isEmpty()) {
            Call c = calls.get(calls.size() - 1);
            device.systemShows("call", c.incoming ? "in call with " + c.number : "Calling " + c.number);
        } else {
            device.systemShows("call", null);
        }
    }
}
