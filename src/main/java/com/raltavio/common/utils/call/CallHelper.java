package com.raltavio.common.utils.call;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.CallLogUtils;
import com.raltavio.common.utils.Logger;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Phone actions of the cover pages: dialling, answering, ending, the missed-call and unread-SMS
 * counts, memory cleaning and the input checks of the settings screens.
 */
public final class CallHelper {

    /** sendCall results. */
    public static final int RESULT_DIALING = 0;
    public static final int RESULT_EMPTY_NUMBER = 1;
    public static final int RESULT_ILLEGAL_NUMBER = 2;
    public static final int RESULT_NO_PERMISSION = 3;
    public static final int RESULT_FAILED = 4;

    /** Digits with an optional leading +, and the * # , ; of service codes and pauses. */
    private static final Pattern DIAL_NUMBER = Pattern.compile("^\\+?[0-9*#,;]*[0-9][0-9*#,;]*$");
    /** A fixed-line number, with or without its area code: 010-12345678, 075512345678, 12345678. */
    private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}$");
    /** A mainland mobile number. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Dials number at once (ACTION_CALL) and reports the outcome to callback. Spaces, dashes and
     * brackets in the number are dropped before the check.
     */
    public static void sendCall(Context context, String number, CallResultCallback callback) {
        int result;
        String dial = number == null ? "" : number.replaceAll("[\\s\\-()]", "");
        if (TextUtils.isEmpty(dial)) {
            result = RESULT_EMPTY_NUMBER;
        } else if (!DIAL_NUMBER.matcher(dial).matches()) {
            result = RESULT_ILLEGAL_NUMBER;
        } else if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            result = RESULT_NO_PERMISSION;
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(dial)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                result = RESULT_DIALING;
            } catch (SecurityException e) {
                result = RESULT_NO_PERMISSION;
            } catch (ActivityNotFoundException e) {
                result = RESULT_FAILED;
            }
        }
        Logger.i("sendCall() -- number:" + number + ", result:" + result);
        callback.onResult(result);
    }

    /**
     * The text shown for a sendCall result.
     */
    public static String getResultStrByResult(Context context, int result) {
        int res;
        switch (result) {
            case RESULT_DIALING:
                res = R.string.call_result_dialing;
                break;
            case RESULT_EMPTY_NUMBER:
                res = R.string.call_result_empty_number;
                break;
            case RESULT_ILLEGAL_NUMBER:
                res = R.string.call_result_illegal_number;
                break;
            case RESULT_NO_PERMISSION:
                res = R.string.call_result_no_permission;
                break;
            default:
                res = R.string.call_result_failed;
                break;
        }
        return context.getString(res);
    }

    /**
     * Answers the ringing call; simCard 1 is the secondary card's call.
     */
    public static void answerRingingCall(Context context, int simCard) {
        phoneOf(context, simCard).answerRingingCall();
    }

    public static void endCall(Context context, int simCard) {
        phoneOf(context, simCard).endCall();
    }

    private static PhoneHelper phoneOf(Context context, int simCard) {
        PhoneHelper phone = simCard == 1 ? PhoneHelper.getPhone(context, true) : null;
        return phone != null ? phone : PhoneHelper.getPhone(context, false);
    }

    public static int get_missed_call_count(Context context) {
        return CallLogUtils.checkMissedCallCount(context);
    }

    /**
     * Messages in the inbox not yet read; 0 when the provider cannot be read.
     */
    public static int get_unread_count(Context context) {
        Cursor cursor = null;
        int count;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(Uri.parse("content://sms/inbox"), new String[] { "_id" },
                    "read = ?", new String[] { "0" }, null);
            count = cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            Logger.e(e);
            count = 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Kills the background processes of other apps on a worker thread and reports the memory
     * gained (0 if none) to listener on that thread.
     */
    public static void cleanMemory(final CleanMemoryListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Context context = KApp.appContext;
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo before = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(before);
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if (processes != null) {
                    for (ActivityManager.RunningAppProcessInfo process : processes) {
                        if (process.importance < ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE
                                || process.pkgList == null) {
                            continue;
                        }
                        for (String pkg : process.pkgList) {
                            if (!pkg.equals(context.getPackageName())) {
                                am.killBackgroundProcesses(pkg);
                            }
                        }
                    }
                }
                ActivityManager.MemoryInfo after = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(after);
                listener.onCleanMemoryFinish(Math.max(0L, after.availMem - before.availMem));
            }
        }, "clean-memory").start();
    }

    /**
     * A byte count as text: 512B, 20.0KB, 1.5MB, 2.00GB.
     */
    public static String getMemorySize(long size) {
        if (size < 1024L) {
            return size + "B";
        } else if (size < 1024L * 1024L) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        } else if (size < 1024L * 1024L * 1024L) {
            return String.format(Locale.US, "%.1fMB", size / (1024f * 1024f));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024f * 1024f * 1024f));
    }

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Checks where a registration code should be sent: -1 nothing given, 0 neither a mobile number
     * nor an e-mail address, 1 a mobile number, 2 an e-mail address.
     */
    public static int validateFindRegistCode(String address) {
        if (TextUtils.isEmpty(address)) {
            return -1;
        }
        String value = address.trim();
        if (isMobile(value)) {
            return 1;
        }
        if (isEmail(value)) {
            return 2;
        }
        return 0;
    }
}
