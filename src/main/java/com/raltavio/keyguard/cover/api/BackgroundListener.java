/*
 * Receives the background-list outcome as a status code, a description and the parsed bean or
 * null.
 */
package com.raltavio.keyguard.cover.api;

import com.raltavio.keyguard.settings.activities.entity.BackgroudBean;

public interface BackgroundListener {
    public void onComplated(int code, String dec, BackgroudBean bean);
}
