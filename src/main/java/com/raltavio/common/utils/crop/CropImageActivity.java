package com.raltavio.common.utils.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image given as the intent's data. The user moves and sizes the frame (of the aspect
 * in the extras) and presses OK; the part in the frame, scaled down to the max size if one is
 * given, is written as JPEG to the MediaStore.EXTRA_OUTPUT Uri and the activity answers
 * RESULT_OK with that Uri. Cancel (or back) answers RESULT_CANCELED. A failure to read or write
 * answers Crop.RESULT_ERROR with the cause in the "error" extra.
 */
public class CropImageActivity extends Activity {
	/** Longest side of the bitmap shown for cropping. */
	static final int MAX_PREVIEW_SIDE = 2048;
	static final int JPEG_QUALITY = 90;

	private Uri sourceUri;
	private Uri saveUri;
	private int aspectX;
	private int aspectY;
	private int maxX;
	private int maxY;
	private int sampleSize = 1;
	CropImageView cropView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		sourceUri = intent.getData();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			aspectX = extras.getInt(Crop.EXTRA_ASPECT_X);
			aspectY = extras.getInt(Crop.EXTRA_ASPECT_Y);
			maxX = extras.getInt(Crop.EXTRA_MAX_X);
			maxY = extras.getInt(Crop.EXTRA_MAX_Y);
			saveUri = (Uri) extras.getParcelable(MediaStore.EXTRA_OUTPUT);
		}
		buildViews();
		Bitmap preview;
		try {
			preview = loadPreview();
		} catch (Exception e) {
			finishWithError(e);
			return;
		}
		if (preview == null) {
			finishWithError(new IOException("Cannot decode image " + sourceUri));
			return;
		}
		cropView.setImage(preview, aspectX, aspectY);
	}

	private void buildViews() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);
		cropView = new CropImageView(this);
		root.addView(cropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		LinearLayout bar = new LinearLayout(this);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER);
		Button cancel = new Button(this);
		cancel.setText(android.R.string.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		Button done = new Button(this);
		done.setText(android.R.string.ok);
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveCrop();
			}
		});
		bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		bar.addView(done, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private Bitmap loadPreview() throws IOException {
		if (sourceUri == null) {
			throw new IOException("No image to crop");
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		InputStream in = getContentResolver().openInputStream(sourceUri);
		try {
			BitmapFactory.decodeStream(in, null, bounds);
		} finally {
			closeQuietly(in);
		}
		sampleSize = 1;
		while (bounds.outWidth / sampleSize > MAX_PREVIEW_SIDE || bounds.outHeight / sampleSize > MAX_PREVIEW_SIDE) {
			sampleSize *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		in = getContentResolver().openInputStream(sourceUri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			closeQuietly(in);
		}
	}

	/**
	 * Cuts the frame out of the full-size image (the preview when that fails) and writes it.
	 */
	void saveCrop() {
		if (saveUri == null) {
			finishWithError(new IOException("No output Uri"));
			return;
		}
		Rect previewRect = cropView.getCropRect();
		if (previewRect.isEmpty()) {
			finishWithError(new IOException("Empty crop"));
			return;
		}
		Rect rect = new Rect(previewRect.left * sampleSize, previewRect.top * sampleSize,
				previewRect.right * sampleSize, previewRect.bottom * sampleSize);
		Bitmap cropped = null;
		InputStream in = null;
		try {
			in = getContentResolver().openInputStream(sourceUri);
			BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in, false);
			rect.intersect(0, 0, decoder.getWidth(), decoder.getHeight());
			cropped = decoder.decodeRegion(rect, new BitmapFactory.Options());
			decoder.recycle();
		} catch (Exception e) {
			cropped = null;
		} finally {
			closeQuietly(in);
		}
		if (cropped == null) {
			Bitmap preview = cropView.getBitmap();
			if (preview == null) {
				finishWithError(new IOException("Cannot decode image " + sourceUri));
				return;
			}
			cropped = Bitmap.createBitmap(preview, previewRect.left, previewRect.top,
					previewRect.width(), previewRect.height());
		}
		if (maxX > 0 && maxY > 0 && (cropped.getWidth() > maxX || cropped.getHeight() > maxY)) {
			float scale = Math.min((float) maxX / cropped.getWidth(), (float) maxY / cropped.getHeight());
			cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
					Math.max(1, Math.round(cropped.getHeight() * scale)), true);
		}
		OutputStream out = null;
		try {
			// A file Uri is written directly; other Uris go through their provider.
			out = "file".equals(saveUri.getScheme()) ? new FileOutputStream(saveUri.getPath())
					: getContentResolver().openOutputStream(saveUri);
			if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
				throw new IOException("Cannot write " + saveUri);
			}
		} catch (Exception e) {
			finishWithError(e);
			return;
		} finally {
			closeQuietly(out);
		}
		setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, saveUri));
		finish();
	}

	private void finishWithError(Throwable error) {
		setResult(Crop.RESULT_ERROR, new Intent().putExtra(Crop.EXTRA_ERROR, error));
		finish();
	}

	private static void closeQuietly(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
