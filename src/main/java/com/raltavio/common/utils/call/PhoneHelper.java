package com.raltavio.common.utils.call;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.raltavio.common.utils.Logger;

import java.lang.reflect.Method;

/**
 * One SIM slot's telephony: the primary card (slot 0) or the secondary one (slot 1). Answering and
 * ending a call go through TelecomManager where the platform has it (API 26 and 28), else through
 * the hidden ITelephony interface.
 */
public final class PhoneHelper {

    private final Context context;
    private final TelephonyManager manager;
    private final int slot;

    private PhoneHelper(Context context, TelephonyManager manager, int slot) {
        this.context = context.getApplicationContext();
        this.manager = manager;
        this.slot = slot;
    }

    /**
     * The primary phone is always there. The secondary one is null unless a card sits in slot 1
     * (known from API 24 on).
     */
    public static PhoneHelper getPhone(Context context, boolean secondary) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int slot = secondary ? 1 : 0;
        if (Build.VERSION.SDK_INT >= 24) {
            SubscriptionInfo info = SubscriptionManager.from(context)
                    .getActiveSubscriptionInfoForSimSlotIndex(slot);
            if (info != null) {
                return new PhoneHelper(context, tm.createForSubscriptionId(info.getSubscriptionId()), slot);
            }
        }
        return secondary ? null : new PhoneHelper(context, tm, 0);
    }

    public static PhoneHelper getMainPhoneManager(Context context) {
        return getPhone(context, false);
    }

    public TelephonyManager getManager() {
        return manager;
    }

    public String getLine1Number() {
        return manager.getLine1Number();
    }

    public void answerRingingCall() {
        Logger.i("answerRingingCall() -- slot:" + slot);
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).acceptRingingCall();
            } else {
                callTelephony("answerRingingCall");
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public void endCall() {
        Logger.i("endCall() -- slot:" + slot);
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
            } else {
                callTelephony("endCall");
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Ends the call once more, for a call that came back after the first end (PhoneService).
     */
    public void endCall_agin() {
        endCall();
    }

    /**
     * Calls a no-argument method of the hidden ITelephony, as TestService does.
     */
    private void callTelephony(String method) throws Exception {
        Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
        getITelephony.setAccessible(true);
        Object telephony = getITelephony.invoke(manager);
        telephony.getClass().getMethod(method).invoke(telephony);
    }
}
