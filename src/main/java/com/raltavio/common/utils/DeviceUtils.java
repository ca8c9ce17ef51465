/*
 * Static helpers that report device, build and package facts and open system screens: an SMS list,
 * the overlay-permission page and an app's details page. Most methods are independent one-shot
 * reads of Build fields, PackageManager or ActivityManager. getDeviceImei delegates to
 * DeviceHelper, and requestAlertWindowPermission takes its package name from KApp.appContext, so
 * that must already be set. The SMS and app-details launchers add FLAG_ACTIVITY_NEW_TASK, which
 * lets them start activities from a non-activity context.
 */
package com.raltavio.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.raltavio.common.KApp;

import java.util.List;
import java.util.Locale;

public final class DeviceUtils {
    /**
     * Reads the default display's metrics; density is the dpi divided by 160, so a 320 dpi screen
     * gives 2.0.
     */
    public static float getScreenDensity(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }

    public static String getDeviceImei(Context aContext) {
        // Returns the imei field of the info object built by DeviceHelper for this context.
        return DeviceHelper.getDeviceInfo(aContext).imei;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDevice() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSystemVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getVendor() {
        return Build.BRAND;
    }

    public static String getMobileBrand() {
        // Lowercased so that launchSystemSmsView can compare brands against a fixed lowercase
        // string.
        return getManufacturer().toLowerCase();
    }

    public static String getPackageName(Context aContext) {
        return aContext.getPackageName();
    }

    /**
     * Takes the first task from getRunningTasks(1) and builds a package context for its top
     * activity, with code included and security checks ignored. Returns null when the task has no
     * top activity or its package cannot be found.
     */
    public static Context getTopActivityContext(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo topActivity = manager.getRunningTasks(1).get(0);
        Context resultContext = null;
        ComponentName componentInfo = topActivity.topActivity;
        if (componentInfo != null) {
            try {
                resultContext = context.createPackageContext(componentInfo.getPackageName(), Context
                        .CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return resultContext;
    }

    /**
     * Falls back to 0 when the package name or manager is missing or the lookup fails; the failure
     * is logged.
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
                    e.printStackTrace();
                }
            }
        }
        return versionCode;
    }

    /**
     * Starts from "" and keeps it if the lookup fails; otherwise it returns whatever versionName
     * the PackageInfo holds.
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            if (pinfo != null) {
                versionName = pinfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean isChinaLocal(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Joins language and country, so a Chinese locale with country CN gives "zh_CN". Only an
        // exact match counts, so "zh_TW", or "zh" with no country, returns false.
        String language = locale.getLanguage() + "_" + locale.getCountry();
        return !TextUtils.isEmpty(language) && language.equals("zh_CN");
    }

    /**
     * True only when this build's package id equals the fixed id.
     */
    public static boolean isRaltaVio(Context aContext) {
        return aContext.getPackageName().equals("cc.pelbedor.kview");
    }

    public static boolean isRunningApp(Context context, String packageName) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            // Needs an exact process-name match, so a secondary process named with a ":suffix"
            // does not count as the app running.
            if (info.processName != null && info.processName.equals(packageName)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;

    }

    public static void launchSystemSmsView(Context context) {
        Intent intent = new Intent();
        String brand = getMobileBrand();
        // For one specific brand, the intent targets a named conversation-list class inside the
        // contacts package. Every other brand gets a generic MAIN intent with the SMS/MMS MIME
        // type.
        if (brand.equals("huawei")) {
            intent.setClassName("com.android.contacts", "com.android.mms.ui.ConversationList");
        }else{
            intent.setAction(Intent.ACTION_MAIN);
            intent.setType("vnd.android-dir/mms-sms");
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (java.lang.SecurityException e) {
            e.printStackTrace();
        }catch (Exception e1) {
            // If no activity can handle the intent, or starting it is refused, the failure is only
            // logged and nothing opens.
            e1.printStackTrace();
        }
    }

    /**
     * Opens the overlay-permission screen for this app with request code 1, so the result arrives
     * in the host's onActivityResult as code 1. A host of any other type is ignored and nothing
     * starts.
     */
    public static void requestAlertWindowPermission(Object host) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + KApp.appContext.getPackageName()));
        if (host instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) host).startActivityForResult(intent, 1);
        }else if (host instanceof android.app.Fragment) {
            ((android.app.Fragment) host).startActivityForResult(intent, 1);
        }else if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, 1);
        }
    }

    public static void showInstalledAppDetails(Context context, String packageName) {
        Intent intent = new Intent();
        final int apiLevel = Build.VERSION.SDK_INT;
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later use the standard app-details settings action with a "package:" URI.
        // Older builds target the settings class directly, and the extra key changes at API 8.
        if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", packageName, null);
            intent.setData(uri);
        } else {
            // 2.2 or sooner
            final String appPkgName = (apiLevel == 8 ? "pkg" : "com.android.settings.ApplicationPkgName");
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra(appPkgName, packageName);
        }
        context.startActivity(intent);
    }

    /**
     * Unlike the other helpers, this is an instance method, so callers need a DeviceUtils object.
     * It returns false for portrait and for any other orientation value.
     */
    public final boolean isScreenLandscape(Context context) {
        int configuration = context.getResources().getConfiguration().orientation;
        boolean result = false;
        switch (configuration) {
            case Configuration.ORIENTATION_LANDSCAPE:
                result = true;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                result = false;
                break;
        }
        return result;
    }
}
