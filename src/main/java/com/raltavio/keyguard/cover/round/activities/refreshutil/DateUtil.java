package com.raltavio.keyguard.cover.round.activities.refreshutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the "last updated" label of the refresh lists.
 */
public final class DateUtil {
	private DateUtil() {
	}

	/**
	 * The current date and time as yyyy-MM-dd HH:mm:ss.
	 */
	public static String getStringDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
	}
}
