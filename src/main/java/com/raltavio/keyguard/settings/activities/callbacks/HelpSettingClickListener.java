/*
 * Opens the setting-guide page, first hiding the badge and storing that the guide was seen, so
 * HelpFragment shows no badge next time.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.VersionSettings;
import com.raltavio.keyguard.settings.activities.WebViewActivity;

final class HelpSettingClickListener implements View.OnClickListener {
	final HelpFragment helpFragment;

	HelpSettingClickListener(HelpFragment helpFragment) {
		this.helpFragment = helpFragment;
	}

	@Override
	public void onClick(View v) {
		if (helpFragment.navigating)
			return;
		helpFragment.navigating = true;
		if (helpFragment.helpBadge != null) {
			helpFragment.helpBadge.hide();
		}
		VersionSettings.setHelpMarkState(true);
		String urlString = helpFragment.getString(R.string.str_setting_guide_url);
		if (urlString.isEmpty() == false && urlString.startsWith("http://")) {
			WebViewActivity.startWebViewActivity(helpFragment.getActivity(), urlString,
					helpFragment.getString(R.string.str_setting_method));
		} else {
			// The fallback address ends in the device brand read by HelpFragment, so each brand
			// reaches its own guide path.
			String url = "http://app.vendor.example" + urlString + helpFragment.mobileBrand;
			WebViewActivity.startWebViewActivity(helpFragment.getActivity(), url,
					helpFragment.getString(R.string.str_setting_method));
		}
	}

}
