package com.raltavio.keyguard.settings.widgets;

import android.view.MotionEvent;
import android.view.View;

final class DialogTouchListener implements View.OnTouchListener {
    final ImagePickerDialog dialog;

    DialogTouchListener(ImagePickerDialog dialog2) {
        dialog = dialog2;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 2 is ACTION_MOVE. Consuming it stops the list from scrolling, while taps still
        // reach the item click listener.
        return event.getAction() == 2;
    }
}
