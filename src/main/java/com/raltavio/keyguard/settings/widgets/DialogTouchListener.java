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
        // Consuming ACTION_MOVE stops the list from scrolling, while taps still
        // reach the item click listener.
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
