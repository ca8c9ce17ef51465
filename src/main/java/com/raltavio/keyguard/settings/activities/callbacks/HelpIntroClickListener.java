/*
 * Opens the function-introduction page in WebViewActivity, guarded by the fragment's navigating
 * flag.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.activities.WebViewActivity;

final class HelpIntroClickListener implements View.OnClickListener {
	final HelpFragment helpFragment;

	HelpIntroClickListener(HelpFragment helpFragment) {
		this.helpFragment = helpFragment;
	}

	@Override
	public void onClick(View v) {
		if (helpFragment.navigating)
			return;
		helpFragment.navigating = true;
		String urlString = helpFragment.getString(R.string.help_function_introduction_url);
		if (urlString.isEmpty() == false && urlString.startsWith("http://")) {
			WebViewActivity.startWebViewActivity(helpFragment.getActivity(), urlString,
					helpFragment.getString(R.string.str_function_introduction));
		} else {
			WebViewActivity.startWebViewActivity(helpFragment.getActivity(),
					"http://app.vendor.example" + urlString,
					helpFragment.getString(R.string.str_function_introduction));
		}
	}

}
