/*
 * Lock-screen timer callback for the phone page. It ignores every result code and reports the
 * window as attached only while the page's visible flag is set.
 */
package com.raltavio.keyguard.cover.round.activities;

import com.raltavio.keyguard.cover.helpers.LockScreenCallback;

final class PhoneLockScreenCallback implements LockScreenCallback {
	final RoundPhonePage page;

	PhoneLockScreenCallback(RoundPhonePage roundphonepage) {
		page = roundphonepage;
	}

	@Override
	public final void onResult(int i) {
		switch (i) {
		}
	}

	@Override
	public final boolean isAttachWindow() {
		return page.visible;
	}
}
