package com.raltavio.common.utils.http;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.DeviceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable answers in files of the app's cache folder, one per key (usually the URL).
 */
public final class CacheUtil {

    private static File fileOf(String key) {
        File dir = new File(KApp.appContext.getCacheDir(), "http_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, DeviceHelper.MD5(key));
    }

    /**
     * The object saved under key, or null when there is none or it cannot be read back.
     */
    public static Object readCache(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces what is saved under key; object must be Serializable.
     */
    public static void saveCache(Object object, String key) throws IOException {
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(key)));
        try {
            out.writeObject(object);
        } finally {
            out.close();
        }
    }
}
