package com.raltavio.common.view;

/**
 * Told by KRotateView when a drag tries to flip past either end: 1 for the first page, 2 for the
 * last page.
 */
public interface KRotateFlipListener {
	void onResult(int result);
}
