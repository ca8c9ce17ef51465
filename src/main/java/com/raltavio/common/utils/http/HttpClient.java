package com.raltavio.common.utils.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.OnResultListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends HttpRequests on a background thread and answers their listener on the main thread, with
 * the body parsed by the request's parser.
 */
public final class HttpClient {

    static final int TIMEOUT = 10000;
    static final String CHARSET = "UTF-8";

    private static HttpClient instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void doGet(HttpRequest request) {
        send(request, "GET", null, null, null);
    }

    /**
     * Posts the request's post data as a URL-encoded form.
     */
    public void doPost(HttpRequest request) {
        byte[] body;
        try {
            body = encodeForm(request.getPostData(), true).getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        send(request, "POST", "application/x-www-form-urlencoded; charset=" + CHARSET, body, null);
    }

    /**
     * k=v pairs joined by &amp;, each value URL-encoded when encode is set.
     */
    static String encodeForm(Map<String, Object> data, boolean encode) throws UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                String value = String.valueOf(entry.getValue());
                form.append(encode ? URLEncoder.encode(entry.getKey(), CHARSET) : entry.getKey()).append('=')
                        .append(encode ? URLEncoder.encode(value, CHARSET) : value);
            }
        }
        return form.toString();
    }

    /**
     * Runs the request on a worker thread. progress, if given, hears the share of the body written
     * in percent.
     */
    void send(final HttpRequest request, final String method, final String contentType,
              final byte[] body, final OnResultListener progress) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                execute(request, method, contentType, body, progress);
            }
        });
    }

    private void execute(HttpRequest request, String method, String contentType, byte[] body,
                         OnResultListener progress) {
        String response = null;
        int httpCode = -1;
        int state = 0;
        Object result = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                int written = 0;
                while (written < body.length) {
                    int chunk = Math.min(8192, body.length - written);
                    out.write(body, written, chunk);
                    written += chunk;
                    if (progress != null) {
                        progress.onResult(written * 100 / body.length);
                    }
                }
                out.close();
            }
            httpCode = connection.getResponseCode();
            boolean ok = httpCode >= 200 && httpCode < 300;
            InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
            response = in == null ? null : read(in);
            if (ok) {
                state = 1;
                result = request.getParser() != null && response != null
                        ? request.getParser().parseData(response) : response;
            }
        } catch (Exception e) {
            Logger.w("execute() -- " + method + " " + request.getUrl() + " failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        deliver(request, response, state, result, httpCode);
    }

    /**
     * Answers a request that could not be sent as failed.
     */
    void fail(HttpRequest request) {
        deliver(request, null, 0, null, -1);
    }

    private void deliver(final HttpRequest request, final String response, final int state,
                         final Object result, final int httpCode) {
        final HttpCallback listener = request.getOnRequestListener();
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(response, state, result, httpCode);
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes = new byte[4096];
        int n;
        while ((n = in.read(bytes)) != -1) {
            buffer.write(bytes, 0, n);
        }
        in.close();
        return buffer.toString(CHARSET);
    }
}
