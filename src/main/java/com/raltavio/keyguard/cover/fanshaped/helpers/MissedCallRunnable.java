/*
 * Runnable posted by HomePage on each show. It reads the missed call count through the application
 * context and hands it to the shortcut bar, if the bar exists yet.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import com.raltavio.common.utils.call.CallHelper;

final class MissedCallRunnable implements Runnable {

	final HomePage page;

	MissedCallRunnable(HomePage page) {
		this.page = page;
	}

	@Override
	public final void run() {

		int count = CallHelper.get_missed_call_count(page.getContext()
				.getApplicationContext());

		if (page.barController != null) {

			page.barController.onMissCallReviced(count);
		}
	}
}
