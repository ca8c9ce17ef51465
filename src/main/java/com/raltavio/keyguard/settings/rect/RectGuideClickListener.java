/*
 * Opens the setting-guide web page for a RectActivity row, gated by activityLaunching like the
 * other row listeners.
 */
package com.raltavio.keyguard.settings.rect;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.activities.WebViewActivity;

final class RectGuideClickListener implements View.OnClickListener {
    final RectActivity activity;
    final String guideSuffix;


    RectGuideClickListener(RectActivity owner, String guideUrlSuffix) {
        activity = owner;
        guideSuffix = guideUrlSuffix;
    }


    @Override
    public final void onClick(View var) {
        if (!activity.activityLaunching) {
            activity.activityLaunching = true;
            // RectActivity passes the device brand string as guideSuffix, which is appended after
            // the guide path resource; the title comes from str_setting_method.
            WebViewActivity.startWebViewActivity(activity, "http://app.vendor.example" + activity.getString(R.string.str_setting_guide_url) + guideSuffix, activity.getString(R.string.str_setting_method));
        }
    }
}
