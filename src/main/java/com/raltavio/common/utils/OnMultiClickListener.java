/*
 * Receives the tapped view and the running tap count; the boolean it returns becomes the touch
 * result.
 */
package com.raltavio.common.utils;

import android.view.View;

public interface OnMultiClickListener {
    boolean onMuitClick(View v, int count);
}
