/*
 * Collects screen, build, manifest meta-data, app version and device-id values into one
 * DeviceInfo, which AuthPlug formats into its registration request. Fields that are not reached
 * keep their empty or zero defaults.
 */
package cc.pelbedor.plugs.auth;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class DeviceInfo {
	/**
	 * 设备维一标识
	 */
	public String imei = "";
	/**
	 * 手机型号
	 */
	public String model = "";
	/**
	 * OEM_ID
	 */
	public String oemId = "";
	/**
	 * CHAN_ID
	 */
	public String chanId = "";
	/**
	 * SOFTWARE_ID
	 */
	public String softwareId = "";
	/**
	 * 本机屏幕分辨率
	 */
	public String resolution = "";
	/**
	 * Android SDK版本
	 */
	public int sdkVersion = 0;
	/**
	 * 应用版本
	 */
	public int versionCode = 0;
	/**
	 * 屏幕密度(dp/px)
	 */
	public float density = 0;
	
	/**
	 * 构造设备数据信息.
	 */
	public static DeviceInfo Init(Context context) {
		DeviceInfo deviceInfo = new DeviceInfo();
		WindowManager windowManagerque = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// From API 17 the real metrics are used, which cover the whole display including system
		// bars. Older versions get only the app's usable area.
		if(Build.VERSION.SDK_INT >= 17)
			windowManagerque.getDefaultDisplay().getRealMetrics(dm);
		else
			windowManagerque.getDefaultDisplay().getMetrics(dm);
		// The larger side always comes first, so a portrait 1080 by 1920 screen and its landscape
		// form both give "1920*1080".
		if(dm.widthPixels > dm.heightPixels)
			deviceInfo.resolution = dm.widthPixels + "*" + dm.heightPixels;
		else
			deviceInfo.resolution = dm.heightPixels + "*" + dm.widthPixels;
		deviceInfo.density = dm.density;
		deviceInfo.model = Build.MODEL;
		deviceInfo.sdkVersion = Build.VERSION.SDK_INT;
		
		// Only NameNotFoundException is caught. Both package lookups run before any assignment, so
		// if either throws, none of the meta-data, version code or device id is set.
		try
		{
			TelephonyManager telephonyManager = (TelephonyManager)
					context.getSystemService(Context.TELEPHONY_SERVICE);
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);

			// Bundle.getString returns null for a missing key, so these fields can hold null
			// rather than "".
			deviceInfo.oemId = applicationInfo.metaData.getString("OEM_ID");
			deviceInfo.chanId = applicationInfo.metaData.getString("CHAN_ID");
			deviceInfo.softwareId = applicationInfo.metaData.getString
					("SOFTWARE_ID");
			deviceInfo.versionCode = packageInfo.versionCode;

			deviceInfo.imei = telephonyManager.getDeviceId();
		}catch(PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}		
		return deviceInfo;
	}
}
