/*
 * Application subclass whose onCreate fills static fields that other classes read. These are the
 * context, the package name, a name derived from the package, the process name, an id from
 * DeviceHelper, version data and the real screen metrics. Order matters: packageName is set before
 * getOemName splits it, and appContext before normalInit uses it. Crash handling and the telephony
 * device id are set up only when the permission check passes.
 */
package com.raltavio.common;

import android.app.ActivityManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cc.pelbedor.KuApplication;
import cc.pelbedor.nature.KuCtlBag;

import com.raltavio.common.utils.DeviceHelper;
import com.raltavio.common.utils.PermissionUtil;

public class KApp extends KuApplication {
	public static final String TAG = KApp.class.getSimpleName();

	public static final int pid = android.os.Process.myPid();
	public static final int sdkVersion = android.os.Build.VERSION.SDK_INT;

	/**
	 * Splits the package name on dots: five or six segments give the last segment, and any other
	 * count gives KVIEW, upper-cased in both cases; a.b.c.d.nillkin yields NILLKIN.
	 */
	public static String getOemName() {
		String pkg = packageName;
		String[] items = pkg.split("\\.");
		String name = "KVIEW";
		int len = items.length;
		if (len == 3 || len == 4) {
			name = "KVIEW";
		}
		if (len == 5 || len == 6) {
			name = items[len - 1];
		}
		return name.toUpperCase();
	}

	public static void KillMe() {
		System.exit(0);
		android.os.Process.killProcess(pid);
	}

	public static String packageName;
	public static int screenType;
	public static DisplayMetrics displayMetrics;

	public static String processName = "";

	public static Context appContext;

	public static String deviceModel = android.os.Build.MODEL.toUpperCase();
	public static String deviceBrand = android.os.Build.BRAND.toUpperCase();
	/**
	 * Keeps this initial value until normalInit replaces it with the telephony device id.
	 */
	public static String deviceId = "1234567890";
	public static String oemId;

	public static String oemName;
	public static String appVersion;

	private static KApp instance = null;

	public static KApp newInstance() {
		return instance;
	}

	/**
	 * 初始化崩溃处理并读取设备ID
	 */
	public static void normalInit() {
		CrashHandler.init(appContext);

		// get device id
		TelephonyManager tm = (TelephonyManager) appContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
		KuCtlBag.setContext(appContext);
		packageName = getPackageName();
		oemName = getOemName();
		// get process name
		ActivityManager am = (ActivityManager) appContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Stays null if no running process matches this pid.
		processName = null;
		for (ActivityManager.RunningAppProcessInfo rpi : am.getRunningAppProcesses()) {
			if (rpi.pid == pid) {
				processName = rpi.processName;
				break;
			}
		}
		// get oem id
		oemId = DeviceHelper.get_oem_id(appContext);

		// 读取版本信息
		DeviceHelper.readVersionCode(appContext);
		WindowManager wm = (WindowManager) appContext
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// Above API 16, getRealMetrics reports the full display size without subtracting system
		// decorations; older versions get the usable size from getMetrics.
		if (sdkVersion > 16) {
			wm.getDefaultDisplay().getRealMetrics(dm);
		} else {
			wm.getDefaultDisplay().getMetrics(dm);
		}
		displayMetrics = dm;

		// Without the permission, the crash handler is not installed and deviceId keeps its
		// initial value.
		if (PermissionUtil.permissionPass(this) == true) {
			normalInit();
		}
	}
}
