// Stand-in for the xUtils 2.x library, which no registry here serves: only the members the app calls.
// Loads an image from an http(s) URL or a file path on a background thread, keeps it in memory and
// shows it on the main thread.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(32);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
    }

    public void display(ImageView container, String uri) {
        display(container, uri, null);
    }

    public void display(final ImageView container, final String uri, final BitmapLoadCallBack<ImageView> callBack) {
        Bitmap cached = CACHE.get(uri);
        if (cached != null) {
            deliver(container, uri, cached, BitmapLoadFrom.MEMORY_CACHE, callBack);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = load(uri);
                if (bitmap != null) CACHE.put(uri, bitmap);
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(container, uri, result, BitmapLoadFrom.URI, callBack);
                    }
                });
            }
        });
    }

    public void clearCache(String uri) {
        CACHE.remove(uri);
    }

    private static Bitmap load(String uri) {
        if (uri == null) return null;
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            return BitmapFactory.decodeFile(uri);
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() >= 300) return null;
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    private static void deliver(ImageView container, String uri, Bitmap bitmap, BitmapLoadFrom from,
                                BitmapLoadCallBack<ImageView> callBack) {
        if (callBack == null) {
            if (bitmap != null) container.setImageBitmap(bitmap);
        } else if (bitmap != null) {
            callBack.onLoadCompleted(container, uri, bitmap, new BitmapDisplayConfig(), from);
        } else {
            callBack.onLoadFailed(container, uri, null);
        }
    }
}
