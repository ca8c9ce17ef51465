/*
 * Static helpers that load background images from the asset folder, raw resources, external
 * storage and plain files, copy a stream into a file, and apply the selected cover background to a
 * view. The loaders print any failure and return null instead of throwing, so callers must check
 * the result. The two toggle helpers keep state in the view's tag: it holds the resource to show
 * on the next call, so the view alternates between two images.
 */
package com.raltavio.keyguard.cover.helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.storage.PathUtils;
import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.settings.AppSettings;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CoverImageUtils {

    /**
     * Opens a file from the "bg_big" asset subfolder. Returns null if the open fails. The caller
     * owns the stream and must close it.
     */
    public static InputStream getAssertInStream(Context context, String fileName) {
        InputStream i = null;
        try {
            i = context.getAssets().open("bg_big" + File.separator + fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Lists the entries of an asset folder. Returns null if listing fails.
     */
    public static String[] getAssertList(Context context, String folder) {
        AssetManager am = context.getAssets();
        String[] l = null;
        try {
            l = am.list(folder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * Decodes a file from the folder given by getBgPath. Any exception is printed and the method
     * returns null.
     */
    public static Drawable getBgDrawable(Context context, String bgName) {
        BitmapDrawable drawable = null;
        try {
            Bitmap bm = BitmapFactory.decodeFile(getBgPath(context) + File.separator + bgName);
            drawable = new BitmapDrawable(context.getResources(), bm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Builds the path "<external storage>/<package name>/bg" and creates the folder as a side
     * effect. mkdir makes only the last folder, not missing parents.
     */
    public static String getBgPath(Context context) {
        File file = new File(Environment.getExternalStorageDirectory(), context.getPackageName() + "/bg");
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    /**
     * Same as getBgDrawable, but reads from the PathUtils background folder, the folder
     * setCoverBackground also uses.
     */
    public static Drawable getCoverBgDrawable(Context context, String bgName) {
        BitmapDrawable drawable = null;
        try {
            Bitmap bm = BitmapFactory.decodeFile(PathUtils.getBackgroundPath(context) + File.separator + bgName);
            drawable = new BitmapDrawable(context.getResources(), bm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Takes ownership of the stream: it decodes the stream, then closes it whether or not the
     * close succeeds.
     */
    public static Drawable getDrawable(InputStream i) {
        Bitmap bm = BitmapFactory.decodeStream(i);
        BitmapDrawable drawable = new BitmapDrawable(bm);
        try {
            i.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Finds the drawable id by name, so index 3 looks up "bg_3". Returns null if the lookup or the
     * open fails.
     */
    public static InputStream getDrawableInStream(Context context, int index) {
        Resources r = context.getResources();
        InputStream is = null;
        try {
            is = r.openRawResource(ResourceIdUtils.getDrawableId(context, "bg_" + index));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }

    public static InputStream getFileInStream(String uri) {
        String path = uri.replace("file://", "");
        InputStream i = null;
        File file = new File(path);
        // A missing file returns null without trying to open it.
        if (file.exists()) {
            try {
                i = new FileInputStream(file);
            } catch (FileNotFoundException e1) {
                i = null;
                e1.printStackTrace();
            }
        }
        return i;
    }

    public static boolean isExitFile(String path) {
        return new File(path).exists();
    }

    /**
     * Copies the stream into path/fileName, replacing any existing file. Returns false on an I/O
     * error. Only the output stream is closed, so the caller still owns the input stream.
     */
    public static boolean saveInsFile(InputStream is, String path, String fileName) {
        File dir = new File(path);
        boolean flag = true;
        int l = 0;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        if (file.exists()) file.delete();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] bt = new byte[1024];
            // Copies in 1024-byte chunks until read returns 0 or -1.
            while ((l = is.read(bt)) > 0) {
                fos.write(bt, 0, l);
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            flag = false;
        } catch (IOException e) {
            e.printStackTrace();
            flag = false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return flag;
    }

    /**
     * Sets the view's background to the image chosen in settings. The setting holds a file name
     * relative to the PathUtils background folder.
     */
    public static void setCoverBackground(Context context, View view) {
        String bgPath = AppSettings.load(context).get_selected_background_path();
        String bgPa = PathUtils.getBackgroundPath(context) + File.separator + bgPath;
        Logger.e("-----background----" + bgPa);
        if (isExitFile(bgPa)) {
            // Loads synchronously through the image loader. It keeps the bitmap in memory only,
            // follows EXIF orientation, and uses bg_big_0 if the URI is empty or decoding fails.
            Bitmap drawable = CacheUtils.getInstance(context).loadImageSync("file://" + bgPa, new DisplayImageOptions.Builder()
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .cacheInMemory(true)
                    .cacheOnDisk(false)
                    .showImageForEmptyUri(R.drawable.bg_big_0)
                    .showImageOnFail(R.drawable.bg_big_0).build());
            BitmapDrawable bgDrawable = new BitmapDrawable(drawable);
            Logger.i("开始设置背景...view2的名字是:" + view.getClass().getSimpleName());
            view.setBackground(bgDrawable);
        } else {
            // If the selected file is missing, one OEM name gets bg_big_4. Every other OEM name
            // gets bg_big_0.
            if (CoverHelper.getOemName().equals("kuner_honor"))
                view.setBackgroundResource(R.drawable.bg_big_4);
            else
                view.setBackgroundResource(R.drawable.bg_big_0);
        }
    }

    /**
     * The tag holds the next resource. A null or 0 tag counts as the first call. With normal A and
     * click B, the first call shows B and stores A, the second shows A and stores B, and so on.
     */
    public static void setVieClickBackground(int normalSrc, int clickSrc, View v) {
        int src = 0;
        if (v.getTag() != null) {
            src = (Integer) v.getTag();
        }

        if (src == 0) {
            src = clickSrc;
        }

        v.setBackgroundResource(src);
        v.setTag(src == normalSrc ? clickSrc : normalSrc);

    }

    /**
     * Same toggle, but the first call shows normalSrc. With normal A and click B, the first call
     * shows A and stores B.
     */
    public static void setVieClickSrc(int normalSrc, int clickSrc, ImageView v) {
        int src = 0;
        if (v.getTag() != null) {
            src = (Integer) v.getTag();
        }

        if (src == 0) {
            src = normalSrc;
        }

        v.setImageResource(src);
        v.setTag(src == normalSrc ? clickSrc : normalSrc);

    }
}
