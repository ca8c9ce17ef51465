/*
 * Handles the launch switch. It sets needDismissDialog so the next onResume dismisses the
 * controller dialog. When starting, it leaves the checkbox for SideMainActivity.onComplated to set
 * from the real service state; when stopping, it unchecks the row at once.
 */
package com.raltavio.keyguard.settings.side;

import android.view.View;

import com.raltavio.common.utils.Logger;

/**
 * 扇形服务激活开关
 */
final class ServiceToggleListener implements View.OnClickListener {
    final SideMainActivity activity;

    ServiceToggleListener(SideMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Logger.i("onClick()－－　服务是否启动：" + activity.serviceController.isServiceStarted());

        activity.needDismissDialog = true;
        if (!activity.serviceController.isServiceStarted()) {
            activity.serviceController.setClickActivate(true);
            activity.serviceController.setKeyguardServiceState(true);
            return;
        }
        activity.serviceController.setKeyguardServiceState(false);
        activity.settingViewBuilder.setCheckViewChecked(v, false);

    }
}
