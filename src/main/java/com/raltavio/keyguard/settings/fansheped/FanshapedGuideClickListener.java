/*
 * Opens a web view of the setting guide for a FanshapedMainActivity row. It uses the host's
 * clickLocked flag as a one-tap gate, like the other row listeners.
 */
package com.raltavio.keyguard.settings.fansheped;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.activities.WebViewActivity;

final class FanshapedGuideClickListener implements View.OnClickListener {
    final FanshapedMainActivity activity;
    final String guideSuffix;

    FanshapedGuideClickListener(FanshapedMainActivity hosting, String guideUrlSuffix) {
        this.activity = hosting;
        this.guideSuffix = guideUrlSuffix;
    }


    @Override
    public final void onClick(View arg) {

        if (!activity.clickLocked) {
            activity.clickLocked = true;
            // The URL is a fixed host, then the guide path string resource, then guideSuffix; the
            // page title is the str_setting_method string.
            WebViewActivity.startWebViewActivity(activity, "http://app.vendor.example" + activity.getString(R.string.str_setting_guide_url) + guideSuffix, activity.getString(R.string.str_setting_method));
        }
    }
}
