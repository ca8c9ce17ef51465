package com.raltavio.keyguard.settings.activities.callbacks;

/**
 * Implemented by the activity that hosts AboutKviewFragment, which calls it to hide the tab's
 * new-version badge.
 */
public interface OnBadgeViewListener {

    void dismissBadge();
}
