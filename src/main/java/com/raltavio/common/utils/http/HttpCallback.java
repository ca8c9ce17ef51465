package com.raltavio.common.utils.http;

/**
 * Answer of an HttpClient or RequestSender request, on the main thread.
 *
 * @param response the body the server sent, or null when none came
 * @param state    1 when the server answered with a 2xx status, 0 otherwise
 * @param result   the body as the request's parser made it, or null
 * @param httpCode the HTTP status, or -1 when there was no answer
 */
public interface HttpCallback {

    void onResponse(String response, int state, Object result, int httpCode);
}
