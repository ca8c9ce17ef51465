/*
 * Opens a brand-specific setup guide in WebViewActivity, guarded by SideMainActivity.navigating
 * like the other navigation rows.
 */
package com.raltavio.keyguard.settings.side;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.activities.WebViewActivity;

final class GuideClickListener implements View.OnClickListener {
    final SideMainActivity activity;
    final String guideSuffix;

    GuideClickListener(SideMainActivity activity, String guideSuffix) {
        this.activity = activity;
        this.guideSuffix = guideSuffix;
    }

    @Override
    public final void onClick(View v) {
        if (activity.navigating) {
            return;
        }
        activity.navigating = true;
        // The address is a fixed host, then the str_setting_guide_url string, then the brand
        // string given at construction; the page title comes from str_setting_method.
        WebViewActivity.startWebViewActivity(activity,
                "http://app.guide-host.example"
                        + activity.getString(R.string.str_setting_guide_url)
                        + guideSuffix,
                activity.getString(R.string.str_setting_method));
    }
}
