/*
 * Callback that receives one decoded Bitmap, which may be null when loading fails.
 */
package com.raltavio.common.utils;

import android.graphics.Bitmap;

public interface BitmapCallback {
	void onResult(Bitmap bitmap);
}
