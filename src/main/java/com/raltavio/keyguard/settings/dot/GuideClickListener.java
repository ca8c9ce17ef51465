/*
 * Opens a brand-specific setup guide in a web view, behind the same clickLocked gate as the other
 * launching rows.
 */
package com.raltavio.keyguard.settings.dot;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.activities.WebViewActivity;

final class GuideClickListener implements View.OnClickListener {

    final DotMainActivity activity;
    final String brand;

    GuideClickListener(DotMainActivity activity, String brand) {
        this.activity = activity;
        this.brand = brand;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.clickLocked) {
            activity.clickLocked = true;
            // The address is a fixed host, then the guide path resource, then the brand string
            // appended last. The page title reuses the row label.
            WebViewActivity
                    .startWebViewActivity(
                            activity,
                            "http://app.vendor.example"
                                    + activity.getString(R.string.str_setting_guide_url) + brand,
                            activity.getString(R.string.str_setting_method));
        }
    }

}
