/*
 * Turns the cover type from CoverHelper into the matching settings screen, either as a Class
 * object or by starting that screen. Each method recomputes the type from the package name instead
 * of receiving it as a parameter, so all entry points work from the same mapping.
 */
package com.raltavio.common.config;

import android.content.Context;

import com.raltavio.keyguard.settings.activities.SettingsMainActivity;
import com.raltavio.keyguard.settings.compose.ComposeActivity;
import com.raltavio.keyguard.settings.dot.DotMainActivity;
import com.raltavio.keyguard.settings.fansheped.FanshapedMainActivity;
import com.raltavio.keyguard.settings.rect.RectActivity;
import com.raltavio.keyguard.settings.round.RoundMainActivity;
import com.raltavio.keyguard.settings.side.SideMainActivity;
import com.raltavio.keyguard.settings.simplefull.SimpleFullSettingActivity;
import com.raltavio.keyguard.settings.yuanhan.YuanhanSettingActivity;

public final class CoverLauncher {
	/**
	 * Covers all twelve types that getCoverType can return, so the result is never null. Types 3
	 * and 11 share the simple full screen, and types 1, 4 and 7 share the main settings screen.
	 */
	public static Class getClassBy() {
		Class clas = null;
		switch (CoverHelper.getCoverType()) {
		case 1:
			clas = SettingsMainActivity.class;
			break;
		case 2:
			clas = FanshapedMainActivity.class;
			break;
		case 3:
			clas = SimpleFullSettingActivity.class;
			break;
		case 4:
			clas = SettingsMainActivity.class;
			break;
		case 5:
			clas = RoundMainActivity.class;
			break;
		case 6:
			clas = SideMainActivity.class;
			break;
		case 7:
			clas = SettingsMainActivity.class;
			break;
		case 8:
			clas = ComposeActivity.class;
			break;
		case 9:// 矩形
			clas = RectActivity.class;
			break;
		case 10:
			clas = DotMainActivity.class;
			break;
		case 11:
			clas = SimpleFullSettingActivity.class;
			break;
		case 12:
			clas = YuanhanSettingActivity.class;
			break;
		}

		return clas;
	}

	public static void openMainActivity(Context context) {
		// Types 1, 4 and 7 open the main settings screen directly. The types that have their own
		// screen go through openMainActivity2, which looks the type up again.
		switch (CoverHelper.getCoverType()) {
		case 1:
			SettingsMainActivity.startActivity(context);
			break;
		case 2:
		case 5:
		case 6:
		case 8:
		case 9:// 矩形
		case 10:
			openMainActivity2(context);
			break;
		case 3:
		case 11:
			SimpleFullSettingActivity.openActivity(context);
			break;
		case 4:
			SettingsMainActivity.startActivity(context);
			break;
		case 7:
			SettingsMainActivity.startActivity(context);
			break;
		case 12:
			YuanhanSettingActivity.openActivity(context);
			break;
		}
	}

	/**
	 * There is no branch for 1, 4 or 7, so calling this directly for those types opens nothing.
	 */
	public static void openMainActivity2(Context context) {
		switch (CoverHelper.getCoverType()) {
		case 2:
			FanshapedMainActivity.openActivity(context);
			break;
		case 3:
		case 11:
			SimpleFullSettingActivity.openActivity(context);
			break;
		case 5:
			RoundMainActivity.openActivity(context);
			break;
		case 6:
			SideMainActivity.openActivity(context);
			break;
		case 8:
			ComposeActivity.openActivity(context);
			break;
		case 9:// 矩形
			RectActivity.openActivity(context);
			break;
		case 10:
			DotMainActivity.openActivity(context);
			break;
		case 12:
			YuanhanSettingActivity.openActivity(context);
			break;
		}
	}
}
