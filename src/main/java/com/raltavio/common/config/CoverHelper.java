/*
 * Derives the cover variant from the segments of the package name and maps it to per-variant
 * settings, such as how many shortcut call numbers are allowed. getCoverType is the hub:
 * CoverLauncher and getShortCutCallPhoneNumberCount switch on its result, which is always in 1 to
 * 12. All methods read static state in KApp, so KApp.onCreate must have set packageName first.
 */
package com.raltavio.common.config;

import android.content.Context;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.settings.AppSettings;
import com.raltavio.keyguard.settings.activities.controllers.KviewServiceController;

public final class CoverHelper {

	/**
	 * Unlike KApp.getOemName, this keeps the segment's case and picks the last segment for any
	 * count above four; otherwise it returns kview.
	 */
	public static String getOemName() {
		String pkg = KApp.packageName;
		String[] items = pkg.split("\\.");
		String name = "kview";
		int len = items.length;
		if (len > 4) {
			name = items[len - 1];
		}
		return name;
	}

	/**
	 * 根据包名各段判断皮套类型
	 */
	public static int getCoverType() {
		// Three or five segments give 1, and four or six map the fourth segment, so a.b.c.round
		// gives 5. Any other count, or an unknown fourth segment, gives 4 when the sixth segment
		// is meplus and 1 otherwise.
		int coverType = 3;
		String pkgName = KApp.packageName;
		String[] items = pkgName.split("\\.");
		Logger.i("getCoverType() -- " + "包名长度:" + items.length + ", 包名:"
				+ pkgName);
		if (items.length == 3 || items.length == 5) {
			coverType = 1;
		} else if (items.length == 4 || items.length == 6) {
			switch (items[3]) {
			case "compose":
				coverType = 8;
				break;
			case "fanshaped":
				coverType = 2;
				break;
			case "round":
				coverType = 5;
				break;
			case "mirror":
				coverType = 3;
				break;
			case "side":
				coverType = 6;
				break;
			case "mi":
				coverType = 4;
				break;
			case "halfrect":
				coverType = 7;
				break;
			case "rect":
				coverType = 9;
				break;
			case "dot":
				coverType = 10;
				break;
			case "full":
				coverType = 11;
				break;
			case "yuanhan":
				coverType = 12;
				break;
			default:
				if (items.length > 5 && items[5].equals("meplus")) {
					coverType = 4;
				} else {
					coverType = 1;
				}
				break;
			}
		} else {
			if (items.length > 5 && items[5].equals("meplus")) {
				coverType = 4;
			} else {
				coverType = 1;
			}
		}
		return coverType;
	}

	public static boolean isKuner() {
		String odem = getOemName();
		return odem.startsWith("kuner");
	}

	public static boolean isNeedRegist() {
		boolean val = KApp.appContext.getResources().getBoolean(
				R.bool.kview_need_regist);
		return val;
	}

	/**
	 * 获取拨打号码数量
	 */
	public static int getShortCutCallPhoneNumberCount() {
		// Types 1 and 4 allow six numbers, and every other type allows three.
		switch (getCoverType()) {
		case 1:
			return 6;
		case 2:
			return 3;
		case 3:
			return 3;
		case 4:
			return 6;
		case 5:
			return 3;
		case 6:
			return 3;
		case 7:
			return 3;
		case 8:
			return 3;
		case 9:// 矩形
			return 3;
		case 10:
			return 3;
		case 11:
			return 3;
		case 12:
			return 3;
		}
		return 6;
	}

	/**
	 * Cycles the stored compose type through 1, 2, 5 and back to 1; any other value is left
	 * unchanged, and the service restarts in every case.
	 */
	public static void switchComposeType(Context context) {
		int type = AppSettings.get_app_compose_type();
		if (type == 1) {
			AppSettings.set_app_compose_type(2);
		} else if (type == 2) {
			AppSettings.set_app_compose_type(5);
		} else if (type == 5) {
			AppSettings.set_app_compose_type(1);
		}
		new KviewServiceController(context).restartService();
	}
}
