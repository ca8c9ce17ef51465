/*
 * Starts or stops the keyguard service from the main switch. It sets dialogPending so that the
 * next onResume dismisses the controller's dialog.
 */
package com.raltavio.keyguard.settings.dot;

import android.view.View;

import com.raltavio.common.utils.Logger;

final class ServiceToggleListener implements View.OnClickListener {

    final DotMainActivity activity;

    ServiceToggleListener(DotMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Logger.i("onClick()－－　服务是否启动："+activity.serviceController.isServiceStarted());
        activity.dialogPending = true;
        // When starting, the checked state is left to onComplated, which reads isServiceStarted.
        // When stopping, the row is unchecked here at once.
        if (!activity.serviceController.isServiceStarted()) {
            activity.serviceController.setClickActivate(true);
            activity.serviceController.setKeyguardServiceState(true);
        } else {
            activity.serviceController.setKeyguardServiceState(false);
            activity.settingsBuilder.setCheckViewChecked(v, false);
        }
    }

}
