/*
 * Starts or stops the keyguard service from its switch row, depending on whether the controller
 * reports the service as started. Either way it marks a pending dialog dismissal that the
 * activity's next onResume carries out.
 */
package com.raltavio.keyguard.settings.simplefull;

import android.view.View;

import com.raltavio.common.utils.Logger;

final class ServiceToggleListener implements View.OnClickListener {
    final SimpleFullSettingActivity activity;

    ServiceToggleListener(SimpleFullSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View toggleView) {
        Logger.i("onClick()－－　服务是否启动：" + this.activity.serviceController.isServiceStarted());
        // The next onResume of the activity sees this flag, calls dismissKDialog once, and clears
        // it.
        this.activity.pendingDismiss = true;
        if (!this.activity.serviceController.isServiceStarted()) {
            // Turning on leaves the switch as it is; onComplated checks it later from
            // isServiceStarted.
            this.activity.serviceController.setClickActivate(true);
            this.activity.serviceController.setKeyguardServiceState(true);
        } else {
            this.activity.serviceController.setKeyguardServiceState(false);
            // Turning off unchecks the switch right away instead of waiting for a callback.
            this.activity.settingViewFactory.setCheckViewChecked(toggleView, false);
        }
    }
}
