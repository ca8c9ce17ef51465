package com.raltavio.common.utils.http;

/**
 * A POST for RequestSender. Type 0 (the default) sends a multipart form with the file, if one is
 * set, and the post data as fields; type 1 sends the post data as a form body whose values are
 * already URL-encoded by the caller.
 */
public class UploadRequest extends HttpRequest {

    public static final int TYPE_MULTIPART = 0;
    public static final int TYPE_FORM = 1;

    private String uploadFilePath;
    private int requestType = TYPE_MULTIPART;

    public UploadRequest() {
        super(null);
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }
}
