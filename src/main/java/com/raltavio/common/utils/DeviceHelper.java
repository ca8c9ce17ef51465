/*
 * Gathers device facts: telephony identifiers and build fields through PhoneHelper, a hashed
 * device ID, screen orientation, an OEM tag taken from the package name, manifest meta-data and
 * the app version. The only state kept here is the cached oemId. readVersionCode writes its
 * results into KApp static fields instead of returning them.
 */
package com.raltavio.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.call.PhoneHelper;

import java.security.MessageDigest;
import java.util.Locale;

public final class DeviceHelper {

    /**
     * What getDeviceInfo reads of the phone and its primary SIM.
     */
    public static final class DeviceInfo {
        public String deviceId;
        public String subscriberId;
        public String imei;
        public String model;
        public String product;
        public String manufacturer;
        public String phoneNumber;
    }

    /**
     * Filled by the first get_oem_id call that computes it, then reused.
     */
    private static String oemId = null;

    /**
     * 创建md5
     */
    public static String MD5(String strObj) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            // Returns an empty string rather than null when MD5 is unavailable.
            return "";
        }
        // Each char is cast to one byte, keeping only its low 8 bits, so text outside Latin-1
        // hashes differently from its UTF-8 bytes.
        char chars[] = strObj.toCharArray();
        byte b[] = new byte[chars.length];

        for (int i = 0; i < chars.length; i++)
            b[i] = (byte) chars[i];

        byte[] md5s = md.digest(b);

        StringBuilder builder = new StringBuilder();
        for (byte obj : md5s) {
            // Masking turns a negative byte such as -1 into 255. Values below 16 get a leading
            // zero, so each byte yields two hex digits and the result is 32 characters.
            int number = obj & 0xff; // 将其中一个byte转为整数
            if (number < 16) {
                builder.append("0");
            }
            String hex = Integer.toHexString(number);
            builder.append(hex);
        }
        return builder.toString();
    }

    public static String getDevID(Context context) {
        DeviceInfo info = getDeviceInfo(context);
        // A null deviceId or model becomes the text null here, so a hash is still produced.
        String strId = info.deviceId + "," + info.model;
        String MD5 = MD5(strId.toLowerCase(Locale.getDefault())).toLowerCase(Locale.getDefault());
        return MD5;
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        PhoneHelper phone = PhoneHelper.getPhone(context, false);
        // The second helper may be null and is used only as a fallback for the line number.
        PhoneHelper phone2 = PhoneHelper.getPhone(context, true);

        deviceInfo.deviceId = phone.getManager().getDeviceId();
        deviceInfo.subscriberId = phone.getManager().getSubscriberId();
        // From API 26 the IMEI comes from getImei; below that, deviceId is reused.
        deviceInfo.imei = Build.VERSION.SDK_INT >= 26 ? phone.getManager().getImei() : deviceInfo.deviceId;

        deviceInfo.model = Build.MODEL;
        deviceInfo.product = Build.PRODUCT;
        deviceInfo.manufacturer = Build.MANUFACTURER;
        deviceInfo.phoneNumber = phone.getLine1Number();
        if (TextUtils.isEmpty(deviceInfo.phoneNumber) && phone2 != null)
            deviceInfo.phoneNumber = phone2.getLine1Number();
        return deviceInfo;
    }

    public static boolean getScreenPortrait(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display width = windowManager.getDefaultDisplay();
        Point point = new Point();
        width.getSize(point);
        // Equal width and height counts as portrait.
        if (point.x > point.y) {
            return false;
        }
        return true;
    }

    public static String get_oem_id(Context context) {
        if (TextUtils.isEmpty(oemId)) {
            String packageName = context.getPackageName();
            // Example: cc.pelbedor.kview.oem.nillkin yields NILLKIN. A package with no dot leaves
            // oemId empty, so KVIEW is used.
            String[] ss = packageName.split("\\.");
            if (ss.length > 1) {
                oemId = ss[ss.length - 1];
            }
            if (TextUtils.isEmpty(oemId))
                oemId = "KVIEW";
            oemId = oemId.toUpperCase();
        }
        return oemId;
    }

    public static String getMetaValue(Context context, String metaKey) {
        Bundle metaData = null;
        String resultString = null;
        // Returns null for null arguments, an unknown package, no meta-data, a missing key or a
        // value that is not a string.
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (null != packageManager) {
                String packageName = context.getPackageName();
                if (!TextUtils.isEmpty(packageName)) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    if (null != applicationInfo) {
                        metaData = applicationInfo.metaData;
                    }
                }
                if (null != metaData) {
                    resultString = metaData.getString(metaKey);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return resultString;
    }

    public static void readVersionCode(Context context) {
        String packageName = context.getPackageName();
        if (null == packageName) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        if (null == packageManager) {
            return;
        }
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (null != packageInfo) {
                // versionName goes to KApp.appVersion and versionCode to KApp.screenType. On an
                // early return or a lookup failure both keep their previous values.
                KApp.appVersion = packageInfo.versionName;
                KApp.screenType = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
    }

}
