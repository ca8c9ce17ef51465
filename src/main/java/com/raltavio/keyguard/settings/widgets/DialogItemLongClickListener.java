/*
 * Default long-press listener that SettingListDialog installs on its list; returning false reports
 * each long click as not consumed, until setOnItemLongClickListener replaces it.
 */
package com.raltavio.keyguard.settings.widgets;

import android.view.View;
import android.widget.AdapterView;

final class DialogItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final SettingListDialog dialog;

	DialogItemLongClickListener(SettingListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
		return false;
	}

}
