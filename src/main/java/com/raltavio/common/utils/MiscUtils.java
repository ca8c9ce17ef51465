/*
 * A set of static helpers for hashing, asset copying, unit conversion, screen and version queries,
 * small float calculations on sample values, sharing intents, sounds, vibration and notifications.
 * Most methods stand alone. The three system_notify overloads chain a URL into a PendingIntent,
 * then a Builder, then a posted notification. recordit keeps a time-keyed LongSparseArray trimmed
 * to a 300 ms window, and getFWVal measures the spread of such an array. setOnDblClick attaches
 * DoubleClickListener to a view.
 */
package com.raltavio.common.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import cc.pelbedor.kview.oem.nillkin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

public class MiscUtils {
    private static final String TAG = MiscUtils.class.getSimpleName();

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 uppercase hex
     * digits. A null input returns null.
     */
    public static String MD5(String input) {
        try {
            if (input == null) return null;
        // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(input.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Java bytes are signed, so -1 is shifted to 255 ("ff"). The zero pad turns a
                // value of 10 into "0a", which keeps every byte at two digits.
                int c = messageDigest[i];
                if (c < 0) c += 256;
                if (c < 16) hexString.append("0");
                hexString.append(Integer.toHexString(c));
            }
            return hexString.toString().toUpperCase();
        } catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

        public static boolean check_user(Context act) {
            // Every user is accepted.
            return true;
    }

        /**
         * Copies the named asset into the app's external files directory under the same relative
         * path, creating parent folders and overwriting any existing file. Returns the written
         * file.
         */
        public static File copy(Context ctx, String assetName) throws IOException {
            File f = new File(assetName);
            // Passing the name through File normalizes the path, for example collapsing repeated
            // separators, before it is used as the asset name.
            String assetActualName = f.getPath();
            InputStream in = ctx.getAssets().open(assetActualName);
            try {
                File outFile = new File(ctx.getExternalFilesDir(null), assetName);
                outFile.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(outFile);
                try {
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        // A zero-length read is not end of stream. Reading a single byte tells the
                        // two cases apart, and that byte is written on if it is present.
                        if (read == 0) {
                            // Pull a single byte to see if we are at the end of the stream
                            read = in.read();
                            if (read < 0) {
                                break;
                            }
                            // Push the byte we just read
                            out.write(read);
                        } else {
                            out.write(buffer, 0, read);
                        }
                    }
                } finally {
                    // The nested finally blocks close the output first and then the input. The
                    // input is still closed if opening the output fails.
                    out.close();
                }
                return outFile;
            } finally {
                in.close();
            }
        }

    /**
     * Asks launchers to add a home-screen shortcut through the legacy install broadcast. The flags
     * bring an existing task to the front instead of stacking a new copy.
     */
    public static void createShortcut(Context context, Class ActivityClass, int appNameResourceId, int appIconResourceId) {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        Intent.ShortcutIconResource icon = android.content.Intent.ShortcutIconResource.fromContext(context, appIconResourceId);
        Intent intent = new Intent(context, ActivityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(appNameResourceId));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        context.sendBroadcast(shortcut);
    }

    /**
     * Rounds to the nearest pixel: 11 dp at density 1.5 is 16.5, plus 0.5 gives 17.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Truncates instead of rounding, so 11 dp at density 1.5 gives 16 here but 17 from dip2px.
     */
    public static int dpToPx(Resources resources, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * The default state is not ENABLED, so a receiver left at its manifest default is also
     * switched on explicitly. DONT_KILL_APP keeps the process running through the change.
     */
    public static void enableComponentIfNeeded(Context context, String aReceiverClassName) {
        final PackageManager pm = context.getPackageManager();
        if (null != pm) {
            ComponentName cn = new ComponentName(context.getPackageName(), aReceiverClassName);
            int componentEnabledState = pm.getComponentEnabledSetting(cn);
            if (componentEnabledState != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }
        }
    }

    /**
     * Arithmetic mean of the samples; an empty list returns 0.
     */
    public static float getAVG(ArrayList<Float> fws) {
        float res = 0.0f;
        if(fws.size() == 0){
            return res;
        }
        float sum = 0.0f;
        for (Float fw : fws) {
            sum += fw;
        }

        res = sum / fws.size();

        return res;
    }

    /**
     * Returns the spread between the largest and smallest value. Because 0.0 also marks "not set
     * yet", a 0 sample is replaced by the next value: for 0, 5, 3 the max is 5, the min is 3 and
     * the result is 2. An empty array returns 0.
     */
    public static float getFWVal(LongSparseArray<Float> lsa) {
        float max = 0.0f;
        float min = 0.0f;
        float val;
        for (int i = 0; i < lsa.size(); i++) {
            val = lsa.valueAt(i);
            if (max == 0.0f) {
                max = val;
            } else if (val > max) {
                max = val;
            }
            if (min == 0.0f) {
                min = val;
            } else if (val < min) {
                min = val;
            }
        }
        return Math.abs(max - min);
    }

    /**
     * Returns sqrt((y-z)² + (x-z)²); for x=3, y=4, z=0 that is 5.
     */
    public static float getRail(float x, float y, float z) {
        float s1 = Math.abs(y - z);
        float s2 = Math.abs(x - z);
        return (float) Math.sqrt(s1 * s1 + s2 * s2);

    }

    /**
     * Looks up a resource by name and type in this app's package. getIdentifier returns 0 when no
     * such resource exists.
     */
    public static int getResId(Context context, String varName, String varType) {
        return context.getResources().getIdentifier(varName, varType, context.getPackageName());
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Same lookup as DeviceUtils.getVersionCode, except a failed lookup is swallowed without
     * logging and returns 0.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        String currentPackName = context.getPackageName();
        if (currentPackName != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                PackageInfo pinfo = null;
                try {
                    pinfo = pm.getPackageInfo(currentPackName, 0);
                    if (pinfo != null) {
                        versionCode = pinfo.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        String currentPackName = context.getPackageName();
        if (currentPackName != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                PackageInfo pinfo = null;
                try {
                    pinfo = pm.getPackageInfo(currentPackName, 0);
                    if (pinfo != null) {
                        versionName = pinfo.versionName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
        return versionName;
    }

    /**
     * Logs the model and then tests it, uppercased, against a fixed prefix, so letter case in the
     * model string does not matter.
     */
    public static boolean isS5() {
        String d = Build.MODEL;
        Log.i("Utils", d.toUpperCase());
        return Build.MODEL.toUpperCase().startsWith("SM-G90");
    }

    /**
     * Checks the default locale, not the context's configuration, and returns a boxed Boolean.
     */
    public static Boolean is_zh() {
        return Locale.getDefault().getLanguage().toUpperCase().contains("ZH");
    }

    /**
     * Inverse of dip2px with the same rounding: 31 px at density 2.0 is 15.5, plus 0.5 gives 16.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Stores the value under the current time in ms, then drops entries more than 300 ms older
     * than it. Keys stay sorted, so index 0 is always the oldest. For example, keys 0, 200 and 450
     * lose only 0. The loop always stops because the new entry's own gap is 0. Two calls in the
     * same millisecond overwrite each other.
     */
    public static void recordit(LongSparseArray<Float> lsa, float val) {
        long cur = System.currentTimeMillis();
        lsa.put(cur, val);
        while (cur - lsa.keyAt(0) > 300) {
            lsa.removeAt(0);
        }
    }

    /**
     * Replaces any touch listener the view already has.
     */
    public static void setOnDblClick(View view, OnMultiClickListener ondbl) {
        view.setOnTouchListener(new DoubleClickListener(ondbl));
    }

    /**
     * With a Uri, the intent carries the image stream and an "sms_body" extra. The text always
     * goes in EXTRA_TEXT. No NEW_TASK flag is set, so the context must be an Activity.
     */
    public static void share(Context context, String msg, Uri u) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        if (u != null) {
            intent.putExtra(Intent.EXTRA_STREAM, u);
            intent.setType("image/*");
            intent.putExtra("sms_body", msg);
        } else {
            intent.setType("text/plain");
        }
        intent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * 分享消息
     *
     * @param context
     * @param title       标题
     * @param subject     标题
     * @param msg
     * @param picFullPath 图片的全路径
     */
    public static void shareMsg(Context context, String title, String subject,
                                String msg, String picFullPath) {
        // The image is attached only when the path names an existing regular file. A non-empty
        // path to a missing file leaves the intent with no MIME type. Subject and text are added
        // only when they are non-empty.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (TextUtils.isEmpty(picFullPath)) {
            intent.setType("text/plain");
        } else {
            File file = new File(picFullPath);
            if (file.exists() && file.isFile()) {
                intent.setType("image/png");
                Uri u = Uri.fromFile(file);
                Log.i(TAG, "shared pic url => " + u.toString());
                intent.putExtra(Intent.EXTRA_STREAM, u);
            }
        }
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (!TextUtils.isEmpty(msg)) {
            intent.putExtra(Intent.EXTRA_TEXT, msg);
            intent.putExtra("sms_body", msg);
        }

        // With a title, the intent is wrapped in a chooser; without one, it is started directly
        // and the system resolves the handler.
        if (!TextUtils.isEmpty(title)) {
            context.startActivity(Intent.createChooser(intent, title));
        } else {
            context.startActivity(intent);
        }
    }

    public static void shareToFriend(Context context, String msg, Uri u) {
        Intent intent = new Intent();
        // Targets an explicit image-share activity in one fixed third-party package. startActivity
        // throws ActivityNotFoundException if that app is not installed.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.setAction(android.content.Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, u);
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        context.startActivity(intent);
    }

    public static void shareToTimeLine(Context context, String msg, Uri u) {
        Intent intent = new Intent();
        // Same as shareToFriend, but aimed at that package's timeline-share activity.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction(android.content.Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, u);
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        context.startActivity(intent);
    }

    /**
     * Plays the click only when the notification stream volume is above zero. The player releases
     * itself once playback completes, and any failure is silently ignored.
     */
    public static void shootSound(Context context) {
        try {
            AudioManager meng = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int volume = meng.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            if (volume != 0) {
                MediaPlayer mp = MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
                if (mp != null) {
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    mp.start();
                }
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Posts a notification whose only content is a sound from a raw resource. Id 1 is reused, so
     * each call replaces the last one, and failures are silently ignored.
     */
    public static void shootSound1(Context context) {
        try {
            NotificationManager m_NotificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification n = new Notification();
            n.sound = Uri.parse("android.resource://" + context.getPackageName() + "/"
                    + R.raw.record);
            m_NotificationManager.notify(1, n);
        } catch (Exception ex) {
        }

    }

    /**
     * Uses the launcher icon and the title as both ticker and heading, stamps the current time,
     * then hands the builder to the overload that posts it.
     */
    public static void system_notify(Context context, int id, String title, String msg, PendingIntent intent, boolean autocancel) {
        Notification.Builder mBuilder = new Notification.Builder(context);

        mBuilder.setContentIntent(intent);

        mBuilder.setTicker(title);// 第一行提示
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));// 设置图标
        mBuilder.setAutoCancel(autocancel);
        mBuilder.setContentTitle(title);// 第一行内容
        mBuilder.setContentText(msg);// 第二行
        mBuilder.setWhen(System.currentTimeMillis());// 设置通知时间

        system_notify(context, mBuilder, id, autocancel);
    }

    /**
     * Wraps the URL in a VIEW intent. With request code 0 and FLAG_CANCEL_CURRENT, a later call
     * for the same URL cancels the earlier PendingIntent.
     */
    public static void system_notify(Context context, int id, String title, String msg, String url, boolean autocancel) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        system_notify(context, id, title, msg, pendingIntent, autocancel);
    }

    public static void system_notify(Context context, Notification.Builder mBuilder, int id, boolean autocancel) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = mBuilder.build();
        // Assigning flags replaces everything the builder set, so the notification ends up either
        // auto-cancel only or no-clear only.
        notification.flags = autocancel ? Notification.FLAG_AUTO_CANCEL : Notification.FLAG_NO_CLEAR;
        mNotificationManager.notify(id, notification);
    }

    /**
     * Removes the notification posted under the same id by any of the system_notify overloads.
     */
    public static void system_notifyCancel(Context context, int id) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(id);
    }

    /**
     * Vibrates for the given number of ms. A failure, such as a missing vibrate permission, is
     * logged instead of thrown.
     */
    public static void vibrate(Context context, long duration) {
        try {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
