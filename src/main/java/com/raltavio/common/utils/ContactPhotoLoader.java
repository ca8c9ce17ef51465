package com.raltavio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.InputStream;

/**
 * Reads and decodes one contact photo on its own thread, then reports once through the callback.
 * The callback may be null.
 */
public final class ContactPhotoLoader extends Thread {

	private Uri uri = null;
	private Context context = null;
	private BitmapCallback callback;

	public ContactPhotoLoader(Uri uri, Context context, BitmapCallback callback) {
		this.uri = uri;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void run() {
		super.run();
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			Bitmap bmp;
			// uri is the contact's own URI, whose photo the provider serves through this call, as
			// ContactSmsUtil reads it; the bare URI is no stream.
			try (InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(
					context.getContentResolver(), uri)) {
				// decodeStream yields null for data it cannot decode, and that null is passed to the
				// callback.
				bmp = BitmapFactory.decodeStream(input, null, opts);
			}

			if (callback != null) {
				callback.onResult(bmp);
			}
		} catch (OutOfMemoryError OOM) {
			if (callback != null) {
				callback.onResult(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onResult(null);
			}
		}
	}
}
