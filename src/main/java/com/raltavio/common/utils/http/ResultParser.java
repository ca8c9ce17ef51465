package com.raltavio.common.utils.http;

/**
 * Turns a response body into the object a request's callback receives.
 */
public interface ResultParser {

    Object parseData(String data);
}
