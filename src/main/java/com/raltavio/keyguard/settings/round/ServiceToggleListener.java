/*
 * Starts or stops the keyguard service from its check row. It also flags the activity to dismiss
 * the controller's dialog on its next onResume.
 */
package com.raltavio.keyguard.settings.round;

import android.view.View;

import com.raltavio.common.utils.Logger;

 final class ServiceToggleListener implements View.OnClickListener {
    final RoundMainActivity activity;

    ServiceToggleListener(RoundMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Logger.i("onClick()－－　服务是否启动：" + this.activity.keyguardServiceController.isServiceStarted());
        this.activity.needDismissDialog = true;
        // Starting leaves the row unchanged for now, and onComplated checks it once the service
        // reports. Stopping unchecks the row at once.
        if(!this.activity.keyguardServiceController.isServiceStarted()) {
            this.activity.keyguardServiceController.setClickActivate(true);
            this.activity.keyguardServiceController.setKeyguardServiceState(true);
        } else {
            this.activity.keyguardServiceController.setKeyguardServiceState(false);
            this.activity.viewFactory.setCheckViewChecked(view, false);
        }
    }
}
