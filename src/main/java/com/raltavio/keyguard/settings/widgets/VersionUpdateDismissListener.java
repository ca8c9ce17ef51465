/*
 * Click listener that VersionUpdateDialog places on its acknowledge button; any click dismisses
 * the dialog it was created with.
 */
package com.raltavio.keyguard.settings.widgets;

import android.view.View;

final class VersionUpdateDismissListener implements View.OnClickListener {
    final VersionUpdateDialog dialog;

    VersionUpdateDismissListener(VersionUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
