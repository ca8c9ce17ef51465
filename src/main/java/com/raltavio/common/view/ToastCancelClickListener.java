/*
 * Click handler that hides the shared toast through ToastHelper.cancel when its view is tapped.
 */
package com.raltavio.common.view;

import android.view.View;

final class ToastCancelClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View v) {
        ToastHelper.cancel();
    }
}
