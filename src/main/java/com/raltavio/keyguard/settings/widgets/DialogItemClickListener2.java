/*
 * Default item-click listener that SettingListDialog installs on its list; it takes no action, so
 * item clicks have an effect only once setOnItemClickListener replaces it.
 */
package com.raltavio.keyguard.settings.widgets;

import android.view.View;
import android.widget.AdapterView;

final class DialogItemClickListener2 implements AdapterView.OnItemClickListener {
	final SettingListDialog dialog;

	DialogItemClickListener2(SettingListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	}
}
