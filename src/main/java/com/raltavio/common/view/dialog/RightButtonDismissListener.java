/*
 * Default right-button handler installed by KDialog2.init; it only dismisses the dialog it was
 * given.
 */
package com.raltavio.common.view.dialog;

import android.view.View;

final class RightButtonDismissListener implements View.OnClickListener {
	final KDialog2 dialog;

	RightButtonDismissListener(KDialog2 kdialog2) {
		dialog = kdialog2;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
