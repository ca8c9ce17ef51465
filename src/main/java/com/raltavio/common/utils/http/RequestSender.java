package com.raltavio.common.utils.http;

import android.content.Context;

import com.raltavio.common.utils.OnResultListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Posts UploadRequests through HttpClient: a multipart form with the file under the field "file"
 * and the post data as fields, or (type 1) a form body of already encoded values.
 */
public final class RequestSender {

    /**
     * progress, if given, hears on the worker thread how much of the body is sent, in percent.
     * A file that cannot be read answers the listener with state 0.
     */
    public static void startUploadFile(Context context, UploadRequest request, OnResultListener progress) {
        HttpClient client = HttpClient.getInstance(context);
        try {
            if (request.getRequestType() == UploadRequest.TYPE_FORM) {
                byte[] body = HttpClient.encodeForm(request.getPostData(), false).getBytes(HttpClient.CHARSET);
                client.send(request, "POST", "application/x-www-form-urlencoded; charset=" + HttpClient.CHARSET,
                        body, progress);
            } else {
                String boundary = "----kview" + System.currentTimeMillis();
                byte[] body = buildMultipart(request, boundary);
                client.send(request, "POST", "multipart/form-data; boundary=" + boundary, body, progress);
            }
        } catch (IOException e) {
            client.fail(request);
        }
    }

    static byte[] buildMultipart(UploadRequest request, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Map<String, Object> data = request.getPostData();
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                write(out, "--" + boundary + "\r\n");
                write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
                write(out, String.valueOf(entry.getValue()) + "\r\n");
            }
        }
        String path = request.getUploadFilePath();
        if (path != null && path.length() > 0) {
            File file = new File(path);
            write(out, "--" + boundary + "\r\n");
            write(out, "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n");
            write(out, "Content-Type: application/octet-stream\r\n\r\n");
            InputStream in = new FileInputStream(file);
            try {
                byte[] bytes = new byte[8192];
                int n;
                while ((n = in.read(bytes)) != -1) {
                    out.write(bytes, 0, n);
                }
            } finally {
                in.close();
            }
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(HttpClient.CHARSET));
    }
}
