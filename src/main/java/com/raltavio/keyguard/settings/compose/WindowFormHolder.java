/*
 * Caches a grid cell's icon and label views, stored as the cell's tag by WindowFormAdapter.
 */
package com.raltavio.keyguard.settings.compose;

import android.widget.ImageView;
import android.widget.TextView;

final class WindowFormHolder {
    ImageView icon;
    TextView label;
    final WindowFormAdapter owner;

    WindowFormHolder(WindowFormAdapter adapter) {
        owner = adapter;
    }
}
