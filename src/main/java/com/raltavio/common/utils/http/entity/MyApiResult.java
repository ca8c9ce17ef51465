package com.raltavio.common.utils.http.entity;

import java.io.Serializable;

public class MyApiResult implements Serializable {

    private static final long serialVersionUID = 2009105507330048410L;

    private Object data;
    private String msg;
    private int ret = 0;

    public Object getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getRet() {
        return this.ret;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
    
    
}
