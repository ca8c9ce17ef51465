package com.raltavio.common.utils.http.entity;

import java.io.Serializable;

public class MyApiResultTmp implements Serializable {

    private static final long serialVersionUID = 1159363359927812776L;

    private int ret;

    private String msg;

    private String data;

    public String getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getRet() {
        return this.ret;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

}
