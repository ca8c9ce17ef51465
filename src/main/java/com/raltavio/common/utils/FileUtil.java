/*
 * Copies files and streams with integer status codes, keeps per-language holiday property files in
 * the app save directory and looks up today's holiday text in them. It also reports storage facts
 * such as root path, free external space and directory entry counts. The holiday lookup first
 * copies the language's file from the APK assets if it is missing, then reads it with
 * java.util.Properties.
 */
package com.raltavio.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.raltavio.common.storage.PathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

public class FileUtil {
    private static final String TAG = FileUtil.class.getSimpleName();

    /**
     * Status 1 means a null or missing source, 2 a null or blank destination and 3 an open
     * failure; otherwise the stream overload's code is returned.
     */
    public static int copyFile(File srcFile, String destPathString) {
        if (srcFile == null || !srcFile.exists()) {
            return 1;
        }
        if (destPathString == null || "".equals(destPathString.trim())) {
            return 2;
        }
        try {
            return copyFile(new FileInputStream(srcFile), destPathString);
        } catch (FileNotFoundException e) {
            return 3;
        }
    }

    public static int copyFile(InputStream is, String destPathString) {
        //status:0-success,1:source file not exist,2:destPath error,3:source file open error,4:IOException,5:inputStream is null

        FileOutputStream fos = null;
        // The destination is checked before the stream, so a blank path with a null stream returns
        // 2, not 5. On these early returns the caller still owns the stream.
        if (destPathString == null || "".equals(destPathString.trim())) {
            return 2;
        }

        if (is == null) {
            return 5;
        }

        int result = 0;
        File destFile = new File(destPathString);
        long startTime = System.currentTimeMillis();
        try {
            // Creates or truncates the destination; a missing parent directory raises an
            // IOException that yields 4.
            fos = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            int len;
            Log.i(TAG, "copyFile() -- ##############" + "  start copy   " + "##############  ");
            // Copies in 1024-byte chunks, writing only len bytes of a partly filled read.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            Log.i(TAG, "copyFile() -- ##############" + " copy finished " + "##############  ");
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return 4;
        } finally {
            // Both streams are closed here, including the caller's input stream, and close errors
            // do not change the status.
            try {
                if (fos != null)
                    fos.close();
                if (is != null)
                    is.close();
            } catch (IOException e1) {
                // 
            }
        }

        long totalTime = System.currentTimeMillis() - startTime;
        String totalInfo = "拷贝文件总共花费了:【" + totalTime + "】毫秒";
        Log.i(TAG, "copyFile() -- " + totalInfo);
        return result;
    }

    public static void copyHolidayProperty2AppSavePath(Context context, String internalLanguage) {

        // Example: language zh gives a path ending in /property/holiday-zh.property, filled from
        // the asset of the same name.
        String holidayPropertyPath = PathUtils.getAppSavePath(context) + "/property/";
        String holidayPropertyName = "holiday-" + internalLanguage + ".property";

        File savePath = new File(holidayPropertyPath);
        try {
            if (!savePath.exists()) {
                savePath.mkdirs();
            }
            File propertyFile = new File(holidayPropertyPath + holidayPropertyName);
            // An existing copy is deleted and recreated empty, so each call overwrites it with the
            // current asset.
            if (propertyFile.exists()) {
                propertyFile.delete();
            }

            propertyFile.createNewFile();
            Log.i(TAG, "copyHolidayProperty2AppSavePath() -- abs path:" + propertyFile.getAbsolutePath());
            InputStream is = context.getAssets().open(holidayPropertyName);
            int result = copyFile(is, propertyFile.getAbsolutePath());
            Log.i(TAG, "copyHolidayProperty2AppSavePath() -- result:" + result);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static String getHolidayContentFromProperty(Context context) {
        String month_day = getSimpleMonthDayDate();

        Resources resources = context.getResources();
        Configuration con = resources.getConfiguration();
        // Only the language code is used, so regional variants share one file.
        Locale loc = con.locale;
        String internalLanguage = loc.getLanguage();

        return getHolidayContentFromProperty(context, internalLanguage, month_day);
    }

    public static String getHolidayContentFromProperty(Context context, String internalLanguage, String month_day) {
        String result = null;
        FileInputStream fis = null;
        String holidayPropertyPath = PathUtils.getAppSavePath(context) + "/property/";
        String holidayPropertyName = "holiday-" + internalLanguage + ".property";
        holidayPropertyPath += holidayPropertyName;
        File propertyFile = new File(holidayPropertyPath);
        // The asset is copied only when the file is missing; an existing file is read as it
        // stands.
        if (!propertyFile.exists()) {
            copyHolidayProperty2AppSavePath(context, internalLanguage);
        }
        Properties p = new Properties();
        try {
            fis = new FileInputStream(propertyFile);
            p.load(fis);
            // Keys are the four-digit month-day strings from getSimpleMonthDayDate. A missing key
            // or a failed load returns null.
            result = p.getProperty(month_day);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String getSimpleMonthDayDate() {
        // Locale.US keeps the digits ASCII whatever the device locale.
        SimpleDateFormat df = new SimpleDateFormat("MMdd", Locale.US);
        return df.format(new Date(System.currentTimeMillis()));
    }

    public static String getRootPath() {
        if (isSdcard())
            return Environment.getExternalStorageDirectory().getPath();
        else
            return Environment.getRootDirectory().getPath();
    }

    public static long getSpaceSDCard() {

        isSdcard();
        long freeSpace = 0;
        try {
            StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = sf.getBlockSize();
            long freeBlock = sf.getAvailableBlocks();
            // Free bytes are available blocks times block size; for example 1000 blocks of 4096
            // bytes give 4096000. The product is computed in long, and -1 signals a failed stat.
            freeSpace = freeBlock * blockSize;
        } catch (Exception e) {

            e.printStackTrace();
            return -1;
        }
        return freeSpace;
    }

    public static Boolean isSdcard() {
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount or any other state gives false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }

    public static int getDirFileCount(String path) {
        File f = new File(path);
        // Returns 0 for a file or a path that cannot be listed; for a directory, counts direct
        // entries only, not recursively.
        String[] names = f.list();
        if (f.isFile() || names == null)
            return 0;
        else
            return names.length;
    }

    public static boolean deleteDir(File dir) {
        // Deletes children depth-first so each directory is empty before its own delete. The first
        // failure stops the walk and returns false, and anything already removed stays deleted.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // A directory that cannot be listed returns false and nothing is deleted.
            if (children == null) {
                return false;
            }
            //递归删除目录中的子目录下  
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return dir.delete();
    }
}
