package com.raltavio.keyguard.settings.activities.entity;

import java.io.Serializable;

/**
 * The user's profile as the server keeps it, under its short JSON names: i device id, d file name
 * of the head picture, n name, m phone number, e e-mail, a registration time, r registration
 * code. Kept by CacheUtil.
 */
public class UserInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String i;
    private String d;
    private String n;
    private String m;
    private String e;
    private long a;
    private String r;

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getE() {
        return e;
    }

    public void setE(String e) {
        this.e = e;
    }

    public long getA() {
        return a;
    }

    public void setA(long a) {
        this.a = a;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }
}
