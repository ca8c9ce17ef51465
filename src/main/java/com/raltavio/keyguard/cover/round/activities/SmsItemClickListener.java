/*
 * Tapping any SMS row shows a prompt to open the full messages app and calls regisOpenActivity on
 * RoundSmsActivity; the tapped position is not used.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.view.View;
import android.widget.AdapterView;

import cc.pelbedor.kview.oem.nillkin.R;

final class SmsItemClickListener implements AdapterView.OnItemClickListener {
	final RoundSmsActivity activity;

	SmsItemClickListener(RoundSmsActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// A ">" is appended to the localized prompt text.
		this.activity
				.showTips(this.activity.context.getResources().getString(
						R.string.str_please_open_to_see_sms)
						+ ">");
		this.activity.regisOpenActivity();
	}
}
