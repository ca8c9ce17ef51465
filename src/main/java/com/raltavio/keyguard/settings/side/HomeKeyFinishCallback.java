/*
 * Registered with HomeKeyInterceptor in SideMainActivity.onCreate; when the interceptor reports
 * the home key, it finishes the side settings screen.
 */
package com.raltavio.keyguard.settings.side;

import com.raltavio.keyguard.settings.activities.controllers.HomeKeyListener;

/**
 * 
 * HomeKey 按钮的回调函数
 * 
 */
final class HomeKeyFinishCallback implements HomeKeyListener {
    final SideMainActivity activity;

    HomeKeyFinishCallback(SideMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void received() {
        activity.finish();
    }
}
