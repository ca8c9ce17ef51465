package com.raltavio.common.utils.crop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

/**
 * Picks an image from the gallery and crops it in CropImageActivity.
 * <p>
 * pickImage starts the picker with REQUEST_PICK; its result's data is the picked image's Uri.
 * of(source, destination).asSquare().start(...) starts the crop with REQUEST_CROP. The crop
 * answers RESULT_OK with the cropped JPEG written to destination, or
 * RESULT_ERROR with the cause (getError), or RESULT_CANCELED.
 */
public class Crop {
	public static final int REQUEST_CROP = 6709;
	public static final int REQUEST_PICK = 9162;
	public static final int RESULT_ERROR = 404;

	static final String EXTRA_ASPECT_X = "aspect_x";
	static final String EXTRA_ASPECT_Y = "aspect_y";
	static final String EXTRA_MAX_X = "max_x";
	static final String EXTRA_MAX_Y = "max_y";
	static final String EXTRA_ERROR = "error";

	private final Intent cropIntent;

	private Crop(Uri source, Uri destination) {
		cropIntent = new Intent();
		cropIntent.setData(source);
		cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
	}

	/**
	 * A crop of the image at source, to be written to destination.
	 */
	public static Crop of(Uri source, Uri destination) {
		return new Crop(source, destination);
	}

	/**
	 * Keeps the crop frame at x:y.
	 */
	public Crop withAspect(int x, int y) {
		cropIntent.putExtra(EXTRA_ASPECT_X, x);
		cropIntent.putExtra(EXTRA_ASPECT_Y, y);
		return this;
	}

	/**
	 * Keeps the crop frame square.
	 */
	public Crop asSquare() {
		return withAspect(1, 1);
	}

	public Intent getIntent(Context context) {
		cropIntent.setClass(context, CropImageActivity.class);
		return cropIntent;
	}

	public void start(Activity activity) {
		activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
	}

	public void start(Context context, android.support.v4.app.Fragment fragment) {
		fragment.startActivityForResult(getIntent(context), REQUEST_CROP);
	}

	public void start(Context context, android.app.Fragment fragment) {
		fragment.startActivityForResult(getIntent(context), REQUEST_CROP);
	}

	/**
	 * Cause of a RESULT_ERROR crop result.
	 */
	public static Throwable getError(Intent result) {
		return result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
	}

	public static Intent getImagePicker() {
		return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
	}

	public static void pickImage(Activity activity) {
		try {
			activity.startActivityForResult(getImagePicker(), REQUEST_PICK);
		} catch (ActivityNotFoundException e) {
			showPickError(activity);
		}
	}

	public static void pickImage(Context context, android.support.v4.app.Fragment fragment) {
		try {
			fragment.startActivityForResult(getImagePicker(), REQUEST_PICK);
		} catch (ActivityNotFoundException e) {
			showPickError(context);
		}
	}

	public static void pickImage(Context context, android.app.Fragment fragment) {
		try {
			fragment.startActivityForResult(getImagePicker(), REQUEST_PICK);
		} catch (ActivityNotFoundException e) {
			showPickError(context);
		}
	}

	private static void showPickError(Context context) {
		Toast.makeText(context, "No image source available", Toast.LENGTH_SHORT).show();
	}
}
