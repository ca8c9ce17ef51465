/*
 * Opens the feedback screen when the help page's feedback row is tapped. The fragment's navigating
 * flag makes repeated taps before onResume start it once.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;

import com.raltavio.keyguard.settings.activities.FeedBackActivity;

final class FeedbackClickListener implements View.OnClickListener {
	final HelpFragment helpFragment;

	FeedbackClickListener(HelpFragment helpFragment) {
		this.helpFragment = helpFragment;
	}

	@Override
	public void onClick(View v) {
		if (helpFragment.navigating)
			return;
		helpFragment.navigating = true;
		FeedBackActivity.startFeekBackActivity(helpFragment.getActivity());
	}

}
