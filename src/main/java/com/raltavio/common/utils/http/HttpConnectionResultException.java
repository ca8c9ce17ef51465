package com.raltavio.common.utils.http;

import java.io.IOException;

public class HttpConnectionResultException extends IOException {

    private int errorCode;

    public HttpConnectionResultException(int errorCode) {
        super(String.valueOf(errorCode));

        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "请求错误,返回码" + super.getMessage();
    }
}
