package com.raltavio.keyguard.settings.activities.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The server's list of background pictures (f), kept by CacheUtil.
 */
public class BackgroudBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<BackgroudItem> f;

    public List<BackgroudItem> getF() {
        return f;
    }

    public void setF(List<BackgroudItem> f) {
        this.f = f;
    }
}
