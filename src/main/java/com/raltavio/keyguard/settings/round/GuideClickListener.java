/*
 * Opens an in-app web page with setup guidance when its row is tapped. The page address ends in a
 * suffix chosen by the caller, and RoundMainActivity passes the device brand string as that
 * suffix.
 */
package com.raltavio.keyguard.settings.round;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.activities.WebViewActivity;

final class GuideClickListener implements View.OnClickListener {
    final RoundMainActivity activity;
    final String urlSuffix;

    GuideClickListener(RoundMainActivity activity, String urlSuffix) {
        this.activity = activity;
        this.urlSuffix = urlSuffix;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.navigating) {
            return;
        } else {
            this.activity.navigating = true;
            // Joins the fixed prefix, the localized guide path from resources and urlSuffix, in
            // that order, with no separator added between them.
            String url = "http://app.example" + this.activity.getString(R.string.str_setting_guide_url) + urlSuffix;

            WebViewActivity.startWebViewActivity(this.activity, url, this.activity.getString(R.string.str_setting_method));
        }
    }
}
