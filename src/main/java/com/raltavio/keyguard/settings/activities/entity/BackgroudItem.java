package com.raltavio.keyguard.settings.activities.entity;

import java.io.Serializable;

/**
 * One background picture on the server: its file name (n) and how often it was downloaded (d).
 */
public class BackgroudItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int d;
    private String n;

    public int getD() {
        return d;
    }

    public void setD(int d) {
        this.d = d;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }
}
