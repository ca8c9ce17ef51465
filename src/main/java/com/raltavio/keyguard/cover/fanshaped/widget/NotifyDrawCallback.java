/*
 * Tick callback that DrawThread calls on its own thread with the current offset.
 */
package com.raltavio.keyguard.cover.fanshaped.widget;

interface NotifyDrawCallback {
	void onNotifyDraw(int params);
}
