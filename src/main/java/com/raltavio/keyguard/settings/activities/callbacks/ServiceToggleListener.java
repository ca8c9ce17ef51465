/*
 * Toggles the service from the main settings switch. A running service is stopped and the switch
 * unchecked at once, while a stopped one gets setClickActivate(true) and is then asked to start.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;

import com.raltavio.common.utils.Logger;

/**
 *
 *  Kview 开启关闭按钮
 */

class ServiceToggleListener implements View.OnClickListener {
    final MainSettingFragment fragment;
    ServiceToggleListener(MainSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Logger.i("onClick() -- service start:"+ fragment.serviceManager.isServiceStarted());

        if (fragment.serviceManager.isServiceStarted()) {
            fragment.serviceManager.setKeyguardServiceState(false);
            // Starting leaves the switch unchanged; MainSettingFragment.onComplated sets it once
            // the controller reports back.
            fragment.viewBuilder.setCheckViewChecked(view, false);
        } else {
            fragment.serviceManager.setClickActivate(true);
            fragment.serviceManager.setKeyguardServiceState(true);
        }

    }
}
