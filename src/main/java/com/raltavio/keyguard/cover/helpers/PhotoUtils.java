/*
 * Photo helpers for the cover's pickers. They list photos in DCIM/<KApp.oemName> (where
 * CameraHelper.getPictureStorageFile writes) newest first, and page through the device's
 * MediaStore images. They also supply seven bundled backgrounds as BackImgBean entries, decode
 * sized thumbnails, load images into an ImageView through the image loader, and save a Bitmap as
 * JPEG under Pictures. Listings of the DCIM folder go through sortFileByTime, which also creates
 * the folder when it is missing.
 */
package com.raltavio.keyguard.cover.helpers;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.CacheUtils;
import com.raltavio.keyguard.cover.rectangular.activities.entity.BackImgBean;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PhotoUtils
{

    public static List getAlbums()
    {
        String photoPath = (new StringBuilder(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()))).append("/").append(KApp.oemName).toString();
        ArrayList arrayList = new ArrayList();
        File files[] = sortFileByTime(photoPath);
        if (files != null)
        {
            for (int i = 0; i < files.length; i++)
            {
                // Subfolders are skipped, so the list holds only files, newest first. A folder
                // that cannot be listed gives an empty list.
                if (!files[i].isDirectory())
                {
                    String photoThumbnail = files[i].getAbsolutePath();
                    arrayList.add(photoThumbnail);
                }
            }
        }

        return arrayList;
    }

    public static String getFirstPhoto()
    {
        String photoPath = (new StringBuilder(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()))).append("/").append(KApp.oemName).toString();
        String photoThumbnail = "";
        try
        {
            File files[] = sortFileByTime(photoPath);
            if (files != null && files.length > 0)
            {
                // Index 0 is the most recently modified entry. An empty or unreadable folder
                // leaves the initial empty path as the result.
                photoThumbnail = files[0].getAbsolutePath();
            }
        }
        catch (Exception exception)
        {
            // Exceptions are only printed; the caller still gets a String.
            exception.printStackTrace();
        }
        return photoThumbnail;
    }

    public static Bitmap getImageThumbnail(String path, int width, int height)
    {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // The first pass reads only the image bounds, so the full bitmap is not allocated just to
        // measure it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int outHeight = options.outHeight;
        // Integer division: a width or height of 0 throws ArithmeticException here.
        int widthRatio = options.outWidth / width;
        int heightRatio = outHeight / height;
        // The smaller ratio becomes inSampleSize, so both decoded sides stay at least as large as
        // the target. Example: 4000x3000 into 400x400 gives ratios 10 and 7, so the sample size is
        // 7.
        if (widthRatio >= heightRatio)
        {
            widthRatio = heightRatio;
        }
        // An image smaller than the target gives a ratio of 0, which is raised to 1 so the image
        // decodes at full size.
        if (widthRatio <= 0)
        {
            widthRatio = 1;
        }
        options.inSampleSize = widthRatio;
        // extractThumbnail then scales and center-crops the decoded image to exactly width by
        // height.
        return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path, options), width, height, 2);
    }

    public static List getMineLocalPic(Context context)
    {
        ArrayList beans = new ArrayList();
        for (int i = 0; i < 7; i++)
        {
            BackImgBean backimgbean = new BackImgBean();
            StringBuilder stringbuilder = (new StringBuilder("drawable://")).append(ResourceIdUtils.getDrawableId(context, (new StringBuilder("bg_")).append(i).toString()));
            backimgbean.setUrl(stringbuilder.toString());
            beans.add(backimgbean);
        }

        return beans;
    }

    public static List getPhotoThumbnail(Context context, int page)
    {
        List result = null;
        String projection[] = {"_id", "bucket_id", "bucket_display_name", "_display_name", "_data", "mini_thumb_magic"};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "");
        if (cursor == null)
        {
            return result;
        }
        // Rows are read from the last one backwards.
        cursor.moveToLast();
        StringBuilder stringbuilder = (new StringBuilder("---getPhotoThumbnail()----size:")).append(cursor.getCount());
        Log.e("PhotoUtil", stringbuilder.toString());
        // The cap grows with page, and reading always restarts at the last row. Page 0 yields at
        // most 9 beans and page 1 at most 19, including the earlier ones.
        int limit = (page + 1) * 10 - 1;
        ArrayList beans = new ArrayList();
        if (cursor != null && cursor.getCount() > 0)
        {
            int count = 0;
            do
            {
                BackImgBean backimgbean = new BackImgBean();
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                String data = cursor.getString(cursor.getColumnIndex("_data"));
                long miniThumb = cursor.getLong(cursor.getColumnIndex("mini_thumb_magic"));
                backimgbean.setId(String.valueOf(id));
                StringBuilder stringbuilder1 = (new StringBuilder("file://")).append(data);
                backimgbean.setUrl(stringbuilder1.toString());
                backimgbean.setMiniThumb(miniThumb);
                beans.add(backimgbean);
                int next = count + 1;
                // Stops early once the first row has been read.
                if (!cursor.moveToPrevious())
                {
                    break;
                }
                count = next;
            } while (count < limit);
            if (cursor != null)
            {
                cursor.close();
            }
            return beans;
        }
        // An empty result closes the cursor and returns null, the same as a failed query, not an
        // empty list.
        cursor.close();
        return result;
    }

    public static void loadImage(Context context, ImageView imageview, ImageSize imageSize, String uri)
    {
        // Loading is asynchronous; ImageViewLoadListener sets the bitmap on imageview once
        // decoding finishes.
        CacheUtils.setImageLoaderSize(context, imageSize.getWidth(), imageSize.getHeight()).loadImage(uri, imageSize, new ImageViewLoadListener(imageview));
    }

    public static File[] sortFileByTime(String path)
    {
        File file = new File(path);
        // Listing a path creates its folder as a side effect, so a missing folder normally turns
        // into an empty one.
        if (!file.exists())
        {
            file.mkdirs();
        }
        LastModifiedComparator lastmodifiedcomparator = new LastModifiedComparator();
        File files[] = file.listFiles();
        // listFiles returns null when the path is not a readable directory. That null is returned
        // to callers, who check for it.
        if (files != null)
        {
            Arrays.sort(files, lastmodifiedcomparator);
        }
        return files;
    }

    public static boolean storeImage(Bitmap bitmap, Context context)
    {
        boolean stored = false;
        FileOutputStream stream = null;
        // Images go to the public Pictures folder, named by the current millisecond, the same
        // scheme CameraHelper.openCamera uses.
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        File file = new File(dirPath);
        if (!file.exists())
        {
            file.mkdirs();
        }
        try
        {
            File imageFile = new File(dirPath, System.currentTimeMillis() + ".jpg");
            stream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // The scan broadcast asks the media scanner to index the new file, so it can appear in
            // MediaStore queries such as getPhotoThumbnail.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri uri = Uri.fromFile(imageFile);
            intent.setData(uri);
            context.sendBroadcast(intent);
            // stored becomes true only when opening the file, compressing and broadcasting all ran
            // without an exception. A null bitmap ends in the catch and gives false.
            stored = true;
        }
        catch (FileNotFoundException filenotfoundexception)
        {
            filenotfoundexception.printStackTrace();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            if (bitmap != null)
            {
                // The bitmap is recycled whether or not saving worked, so the caller must not draw
                // it after this call.
                bitmap.recycle();
            }
            if (stream != null)
            {
                try
                {
                    // The stream is flushed and closed only here, after the broadcast has been
                    // sent.
                    stream.flush();
                    stream.close();
                }
                catch (IOException ioexception)
                {
                    ioexception.printStackTrace();
                }
            }
        }
        return stored;
    }
}
