/*
 * Mixes stored flags with direct system actions. A few calls read or write flags in the shared
 * store, and one pair delegates to WatchCoverController. The rest drive Android services: locking
 * the screen through the device policy manager when KCDeviceReceiver is an active admin,
 * requesting or removing that admin, launching uninstall and system settings screens, and reading
 * or cycling the ringer mode. lockscreen and uninstallMe depend on admin activation, which
 * activeDeviceAdmin asks the user to grant.
 */
package com.raltavio.common.utils.preferences;

import android.app.Activity;
import android.app.Fragment;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.device.WatchCoverController;
import com.raltavio.keyguard.services.KCDeviceReceiver;
import com.raltavio.keyguard.settings.activities.callbacks.UninstallCallback;
import com.tencent.stat.StatService;

/**
 * 系统设置
 * 
 */
public class SystemSettings extends SettingsStore {
	private static final String TAG = SystemSettings.class.getSimpleName();

	/**
	 * 是否已经进行初始化配置
	 **/
	public static boolean isInit() {
		return get("init", false);
	}

	public static void setInit(boolean init) {
		set("init", init);

	}

	/** 是否是第一次进入系统 */
	public static boolean isUsed() {
		return get("used", false);
	}

	public static void setUsed(boolean used) {
		set("used", used);
	}

	/** K点辅助内容显示开关 */
	public static boolean isOpenKPointHelp(boolean flag) {
		// The result comes from WatchCoverController, not from the settings store.
		return WatchCoverController.getMagnet();
	};

	public static void setOpenKPointHelp(boolean flag) {
		WatchCoverController.setMagnet(flag);
	}

	/** 是否打开 快看功能 **/
	public static boolean isOpenCoverWindow(boolean flag) {
		// Returns flag only while the key has never been set.
		return get("open_coverwindow_enable", flag);
	};

	public static void setOpenCoverWindow(boolean flag) {
		set("open_coverwindow_enable", flag);
	}

	public static boolean isScreenOn(PowerManager pm) {
		// isInteractive is used above API level 19 and isScreenOn otherwise; both report whether
		// the device is awake for interaction.
		if (Build.VERSION.SDK_INT > 19) {
			return pm.isInteractive();
		} else {
			return pm.isScreenOn();
		}

	}

	public static void lockscreen(Context context) {
		boolean b = isAdminActive(context);
		Log.w(TAG, "lockscreen -- isAdminActive:" + b);
		// lockNow needs an active device admin, so without one the method only logs.
		if (b) {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			DevicePolicyManager dpManager = (DevicePolicyManager) context
					.getSystemService(Context.DEVICE_POLICY_SERVICE);
			try {
				boolean isScreenOn = isScreenOn(pm);
				Log.w(TAG, "lockscreen() -- isScreenOn:" + isScreenOn);
				// Locks only while the screen is on, leaving an already dark screen untouched;
				// exceptions from lockNow are printed and swallowed.
				if (isScreenOn) {
					Log.w(TAG, "lockNow");
					dpManager.lockNow();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 设备管理器是否已激活 */
	public static boolean isAdminActive(Context context) {
		boolean b = false;
		// Any exception leaves the result false, so callers treat a failed check the same as an
		// inactive admin.
		try {
			DevicePolicyManager policyManager = (DevicePolicyManager) context
					.getSystemService(Context.DEVICE_POLICY_SERVICE);
			ComponentName adminComponent = new ComponentName(context, KCDeviceReceiver.class);
			b = policyManager.isAdminActive(adminComponent);
		} catch (Exception e) {

		}

		return b;
	}

	/**
	 * 卸载指定APK
	 * 
	 * @param mContext
	 * @param packageName
	 */
	public static void uninstallAPK(Context mContext, String packageName) {
		// A null context or package name makes this a silent no-op. Otherwise the system uninstall
		// screen opens in a new task, which a non-activity context needs, and a "kview_unload"
		// event is reported to StatService.
		if (mContext != null && packageName != null) {
			Uri packageURI = Uri.parse("package:" + packageName);
			Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
			uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(uninstallIntent);
			StatService.trackCustomEvent(mContext, "kview_unload");
		}
	}

	/**
	 * 卸载锁屏
	 */
	public static void uninstallMe(Context mContext, UninstallCallback callback) {
		// Only drops this app's admin status and does not uninstall anything itself; the callback
		// receives code 0 and the package name so the caller can continue.
		String packageName = mContext.getPackageName();
		if (packageName != null) {
			DevicePolicyManager policyManager = (DevicePolicyManager) mContext
					.getSystemService(Context.DEVICE_POLICY_SERVICE);
			ComponentName adminComponent = new ComponentName(mContext, KCDeviceReceiver.class);

			boolean b = policyManager.isAdminActive(adminComponent);
			if (b) {
				policyManager.removeActiveAdmin(adminComponent);
			}
			// Rechecks after removal; the callback fires only when the admin now reads as
			// inactive.
			b = policyManager.isAdminActive(adminComponent);
			if (!b) {
				if (callback != null) {
					callback.callBack(0, packageName);
				}
			}
		}
	}

	/**
	 * 激活设备管理器
	 * 
	 * @param activity
	 */
	public static void activeDeviceAdmin(Activity activity, String desc, int resultCode) {
		// Opens the system prompt asking the user to grant admin rights to KCDeviceReceiver; the
		// outcome arrives in onActivityResult under resultCode. A non-empty desc is shown as the
		// explanation.
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
				new ComponentName(activity, KCDeviceReceiver.class));
		if (!TextUtils.isEmpty(desc)) {
			intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, desc);
		}
		activity.startActivityForResult(intent, resultCode);
	}

	/**
	 * 激活设备管理器
	 * 
	 * @param fragment
	 * @param desc
	 */
	public static void activeDeviceAdmin(Fragment fragment, String desc, int resultCode) {
		// Same as the activity version, but the result is delivered to the fragment's
		// onActivityResult.
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
				new ComponentName(fragment.getActivity(), KCDeviceReceiver.class));
		if (!TextUtils.isEmpty(desc)) {
			intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, desc);
		}
		fragment.startActivityForResult(intent, resultCode);
	}

	/**
	 * 激活设备管理器
	 * 
	 * @param context
	 * @param desc
	 */
	public static void activeDeviceAdmin(Context context, String desc) {
		// Started without requesting a result, so the caller learns the outcome only by calling
		// isAdminActive later.
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
				new ComponentName(context, KCDeviceReceiver.class));
		if (!TextUtils.isEmpty(desc)) {
			intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, desc);
		}
		Logger.i("activeDeviceAdmin() -- desc:" + desc);
		context.startActivity(intent);
	}

	/**
	 * 灭活设备管理器
	 */
	public static void dectiveDeviceAdmin(Context context) {
		// Exceptions are printed and swallowed, and nothing is returned, so callers cannot tell
		// whether removal happened.
		try {
			DevicePolicyManager policyManager = (DevicePolicyManager) context
					.getSystemService(Context.DEVICE_POLICY_SERVICE);
			ComponentName adminComponent = new ComponentName(context, KCDeviceReceiver.class);
			policyManager.removeActiveAdmin(adminComponent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打开miui拨号修改/提醒设置界面
	 * 
	 * @param activity
	 * @return
	 */
	public static boolean open_miui_dial_setting(Activity activity) {
		Context mAttachActivity = null;
		try {

			// Obtains a context for the com.android.phone package to address its call settings
			// class; if that package is absent the method returns false.
			mAttachActivity = activity.createPackageContext("com.android.phone",
					Context.CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (mAttachActivity != null) {

			Intent intent = new Intent();
			intent.setClassName(mAttachActivity, "com.android.phone.MiuiCallFeaturesSetting");
			// Returns false when the launch throws, for example when that activity does not exist;
			// true only after a successful start.
			try {
				activity.startActivityForResult(intent, 1);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * 打开NFC设置界面
	 * 
	 * @param activity
	 */
	public static void open_nfc_setting(Activity activity) {
		// Like the WiFi, wallpaper and display variants below, this launches a system screen with
		// request code 1 and does not catch a failed launch.
		Intent in = new Intent(android.provider.Settings.ACTION_NFC_SETTINGS);
		activity.startActivityForResult(in, 1);
	}

	/**
	 * 打开WiFi设置界面
	 * 
	 * @param activity
	 */
	public static void open_wifi_setting(Activity activity) {
		Intent in = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
		activity.startActivityForResult(in, 1);
	}

	/**
	 * 打开背景图片显示选择
	 * 
	 * @param activity
	 */
	public static void open_wallpaper_setting(Activity activity) {
		Intent wallpaperIntent = new Intent(Intent.ACTION_SET_WALLPAPER);
		activity.startActivityForResult(wallpaperIntent, 1);
	}

	/**
	 * 打开显示设置
	 * 
	 * @param activity
	 */
	public static void open_display_setting(Activity activity) {
		Intent displayIntent = new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS);
		activity.startActivityForResult(displayIntent, 1);
	}

	/**
	 * 打开应用设置
	 * 
	 * @param context
	 * @return
	 */
	public static boolean open_app_setting(Activity context) {
		boolean boo = true;
		Intent intent = new Intent(
				android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// Targets this app's own details page through a package URI; returns false instead of
		// throwing if the launch fails.
		Uri Puri = Uri.fromParts("package", context.getPackageName(), null);
		try {
			intent.setData(Puri);
			context.startActivityForResult(intent, 1);
		} catch (Exception pi) {
			pi.printStackTrace();
			boo = false;

		}
		return boo;
	}

	/** 获取当前系统铃声模式 */
	public static int getRingerMode(Context context) {
		AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Returns one of AudioManager.RINGER_MODE_SILENT, RINGER_MODE_VIBRATE or
		// RINGER_MODE_NORMAL.
		return mAudioManager.getRingerMode();

	}

	/** 顺序切换铃声模式 */
	public static void setRingerMode(Context context) {
		AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int ringerMode = mAudioManager.getRingerMode();
		// Cycles normal to vibrate to silent and back to normal; starting in vibrate, one call
		// gives silent and a second gives normal. Any other value leaves the mode unchanged.
		switch (ringerMode) {
		case AudioManager.RINGER_MODE_SILENT:
			mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			mAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			break;
		}

	}

	/** 切换铃声模式 */
	public static void setRingerMode(Context context, int ringerMode) {
		AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Skips the system call when the device is already in the requested mode.
		if (mAudioManager.getRingerMode() != ringerMode) {
			mAudioManager.setRingerMode(ringerMode);
		}

	}

	public static void openNotifyService(Context context) {
		// Opens the notification listener settings on API level 18 and above and does nothing
		// below it. The new-task flag lets a non-activity context start it.
		if (Build.VERSION.SDK_INT >= 18) {
			Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}

	}

}
