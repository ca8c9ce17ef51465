/*
 * Routes the header back button to finishSelection, so leaving without confirming follows the same
 * close path as saving.
 */
package com.raltavio.keyguard.settings.compose;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final SelectWindowActivity activity;

    BackClickListener(SelectWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finishSelection();
    }
}
