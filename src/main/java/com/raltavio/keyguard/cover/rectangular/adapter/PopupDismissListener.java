/*
 * Closes the popup the adapter currently holds, the one most recently opened by a long press.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.view.View;

final class PopupDismissListener implements View.OnClickListener {

	final MessageDetailAdapter adapter;
	PopupDismissListener(MessageDetailAdapter o) {
		adapter = o;
	}

	@Override
	public final void onClick(View arg0) {
		
		adapter.popupWindow.dismiss();
	}

}
