// Stand-in for the xUtils 2.x library, which no registry here serves: only the members the app calls.
// Requests run on a background thread over HttpURLConnection; callbacks come on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int timeout;

    public HttpUtils(int connTimeout) {
        this.timeout = connTimeout;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    @SuppressWarnings("unchecked")
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        callBack.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = open(url);
                    if (method == HttpRequest.HttpMethod.POST) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        String charset = params == null ? "utf-8" : params.getCharset();
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
                        byte[] body = params == null ? new byte[0] : params.toFormBody().getBytes(charset);
                        OutputStream out = conn.getOutputStream();
                        out.write(body);
                        out.close();
                    }
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        deliverFailure(callBack, new HttpException(code, conn.getResponseMessage()));
                        return;
                    }
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    copy(conn.getInputStream(), buf, conn.getContentLength(), null);
                    conn.disconnect();
                    deliverSuccess(callBack, new ResponseInfo<T>((T) buf.toString("UTF-8"), code));
                } catch (IOException e) {
                    deliverFailure(callBack, new HttpException(e));
                }
            }
        });
    }

    /** Saves the body of a GET to target; the callback's result is the File. */
    @SuppressWarnings("unchecked")
    public <T> void download(final String url, final String target, boolean autoResume, final RequestCallBack<T> callBack) {
        callBack.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = open(url);
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        deliverFailure(callBack, new HttpException(code, conn.getResponseMessage()));
                        return;
                    }
                    File file = new File(target);
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    copy(conn.getInputStream(), out, conn.getContentLength(), callBack);
                    out.close();
                    conn.disconnect();
                    deliverSuccess(callBack, new ResponseInfo<T>((T) file, code));
                } catch (IOException e) {
                    deliverFailure(callBack, new HttpException(e));
                }
            }
        });
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        return conn;
    }

    private void copy(InputStream in, OutputStream out, final long total, final RequestCallBack<?> progress) throws IOException {
        byte[] b = new byte[8192];
        long done = 0;
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
            done += n;
            if (progress != null) {
                final long current = done;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.onLoading(total, current, false);
                    }
                });
            }
        }
        in.close();
    }

    private <T> void deliverSuccess(final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    private void deliverFailure(final RequestCallBack<?> callBack, final HttpException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }
}
