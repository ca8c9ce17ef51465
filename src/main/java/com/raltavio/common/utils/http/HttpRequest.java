package com.raltavio.common.utils.http;

import java.util.Map;

/**
 * A request for HttpClient: the address, the form fields of a POST, how to parse the answer and
 * whom to tell.
 */
public class HttpRequest {

    private String url;
    private Map<String, Object> postData;
    private ResultParser parser;
    private HttpCallback listener;

    public HttpRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, Object> getPostData() {
        return postData;
    }

    public void setPostData(Map<String, Object> postData) {
        this.postData = postData;
    }

    public ResultParser getParser() {
        return parser;
    }

    public void setParser(ResultParser parser) {
        this.parser = parser;
    }

    public HttpCallback getOnRequestListener() {
        return listener;
    }

    public void setOnRequestListener(HttpCallback listener) {
        this.listener = listener;
    }
}
