/*
 * Default listener on SettingListDialog's button: any click dismisses that dialog until
 * setOnClickListener replaces it.
 */
package com.raltavio.keyguard.settings.widgets;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
	final SettingListDialog dialog;

	DialogDismissClickListener(SettingListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
