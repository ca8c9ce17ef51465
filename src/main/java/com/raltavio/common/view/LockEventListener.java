package com.raltavio.common.view;

/**
 * Told when the icon of a LockButton has been slid past its unlock threshold.
 */
public interface LockEventListener {
	void onUnlock(LockButton button);
}
