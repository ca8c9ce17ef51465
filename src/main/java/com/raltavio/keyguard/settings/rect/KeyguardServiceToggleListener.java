/*
 * Flips the keyguard service through the host's KviewServiceController, and updates the switch
 * directly only when turning the service off.
 */
package com.raltavio.keyguard.settings.rect;

import android.view.View;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.settings.activities.controllers.KviewServiceController;

/**
 * Invoked when the keyguard switch is tapped.
 * <p>Starts or stops the keyguard service.
 */
final class KeyguardServiceToggleListener implements View.OnClickListener {
    final RectActivity activity;
    KeyguardServiceToggleListener(RectActivity owner) {
        activity = owner;
    }

    @Override
    public final void onClick(View arg) {
        Logger.i("onClick()－－　服务是否启动：" + activity.kviewService.isServiceStarted());
        RectActivity owner = this.activity;
        // Makes the next RectActivity.onResume call kviewService.dismissKDialog once.
        owner.dialogDismissPending = true;
        KviewServiceController kviewService = owner.kviewService;
        // Turning on marks the start as click-driven and leaves the switch alone, because
        // RectActivity.onComplated later sets it from isServiceStarted; turning off unchecks the
        // tapped view at once.
        if(!kviewService.isServiceStarted()) {   //服务是关闭状态
            RectActivity it = this.activity;
            it.kviewService.setClickActivate(true);
            it.kviewService.setKeyguardServiceState(true);
        } else {                                //服务是打开状态
            RectActivity it = this.activity;
            it.kviewService.setKeyguardServiceState(false);
            //比如服务本来是打开，用户点击后是关闭
            it.itemBuilder.setCheckViewChecked(arg, false);
        }
    }
}
