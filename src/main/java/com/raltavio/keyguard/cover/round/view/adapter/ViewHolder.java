/*
 * Per-row cache of the swatch ImageView, kept as a view tag by BreathLightAdapter.
 */
package com.raltavio.keyguard.cover.round.view.adapter;

import android.widget.ImageView;

final class ViewHolder {
    final BreathLightAdapter adapter;

    ViewHolder(BreathLightAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView imageView;
}
