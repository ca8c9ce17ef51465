/*
 * Opens the brand's settings guide in a web view screen. The address is a fixed prefix, then a
 * string resource, then the brand passed in by ComposeActivity; the paused flag blocks a second
 * launch until resume.
 */
package com.raltavio.keyguard.settings.compose;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.activities.WebViewActivity;

final class GuideClickListener implements View.OnClickListener {
    final ComposeActivity activity;
    final String brand;

    GuideClickListener(ComposeActivity activity, String brand) {
        this.activity = activity;
        this.brand = brand;
    }

    @Override
    public final void onClick(View v) {
        if(!activity.paused) {

            activity.paused = true;
            WebViewActivity.startWebViewActivity(activity, "http://guide.example" + activity.getString(R.string.str_setting_guide_url) + brand,
                    activity.getString(R.string.str_setting_method));
        }
    }
}
