/*
 * Passes list item taps from ImagePickerDialog to the listener stored by its
 * setOnItemClickListener, and ignores a tap if no listener has been set.
 */
package com.raltavio.keyguard.settings.widgets;

import android.view.View;
import android.widget.AdapterView;

final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePickerDialog dialog;

    DialogItemClickListener(ImagePickerDialog dialog2) {
        dialog = dialog2;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (dialog.itemClickListener != null) {
            dialog.itemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
