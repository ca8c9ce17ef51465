package com.raltavio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtil {

    /**
     * Shows the picture at uri (any scheme the image loader knows: http://, file://, assets://,
     * drawable://) in view.
     */
    public static void loadBitmap(Context context, ImageLoader imageLoader, ImageView view, String uri) {
        imageLoader.displayImage(uri, view);
    }

    /**
     * The drawable's bitmap, or the drawable drawn at its own size; null for no drawable or one
     * without a size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Writes bitmap to path as a JPEG of the given quality (0 to 100), making the folder if needed,
     * and tells listener 1 when it is written, 0 when it is not.
     */
    public static void saveBitmap(String path, Bitmap bitmap, int quality, OnResultListener listener) {
        int result = 0;
        FileOutputStream out = null;
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                out.flush();
                result = 1;
            }
        } catch (IOException e) {
            Logger.e(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.e(e);
                }
            }
        }
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
