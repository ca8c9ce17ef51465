/*
 * Builds app-private storage paths. The background paths come from Context.getDir, which creates
 * the directory if it is missing, while getAppSavePath only joins strings.
 */
package com.raltavio.common.storage;

import android.content.Context;

public final class PathUtils {
	public static String getAppSavePath(Context context) {
		return "/data/data/" + context.getPackageName();
	}

	public static String getBackgroundPath(Context context) {
		return context.getDir("background", Context.MODE_PRIVATE)
				.getAbsolutePath();
	}

	public static String getBackgroundTempPath(Context context) {
		return context.getDir("background_temp", Context.MODE_PRIVATE)
				.getAbsolutePath();
	}
}
