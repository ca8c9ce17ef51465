/*
 * Turns the service off or on from the switch row, and marks a dialog as pending so
 * ComposeActivity.onResume dismisses it.
 */
package com.raltavio.keyguard.settings.compose;

import android.view.View;

import com.raltavio.common.utils.Logger;

final class ServiceSwitchListener implements View.OnClickListener {

    final ComposeActivity activity;

    ServiceSwitchListener(ComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        Logger.i("onClick()－－　服务是否启动：" + activity.kviewService.isServiceStarted());
        activity.dialogPending = true;

        if (activity.kviewService.isServiceStarted()) {

            activity.kviewService.setKeyguardServiceState(false);
            activity.itemFactory.setCheckViewChecked(v, false);
        } else {
            // Starting leaves the row unchecked here; onComplated sets the check from
            // isServiceStarted when the controller reports back.
            activity.kviewService.setClickActivate(true);
            activity.kviewService.setKeyguardServiceState(true);
        }
    }

}
