/*
 * Runs on the page's handler and replaces the contact head image with a greyscale copy of the
 * given bitmap, made by convertGreyImg.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.graphics.Bitmap;

final class ConvertHeadRunnable implements Runnable {
	final RoundPhonePage page;
	final Bitmap bmp;

	ConvertHeadRunnable(RoundPhonePage roundphonepage, Bitmap bitmap) {
		page = roundphonepage;
		bmp = bitmap;
	}

	public final void run() {
		Bitmap bitmap = page.convertGreyImg(bmp);
		page.contactHeadView.setImageBitmap(bitmap);
	}
}
