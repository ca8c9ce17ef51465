/*
 * Stored as a view tag by ColorGridAdapter.getView so a recycled cell's swatch and arrow images
 * are reused.
 */
package com.raltavio.keyguard.settings.side;

import android.widget.ImageView;

/**
 * 一个ImageView和一个指代该颜色被选择样式的ImageView的组合，用来表示可选颜色
 */
final class ColorViewHolder {
    ColorViewHolder(ColorGridAdapter ca) {
        this.adapter = ca;
    }

    final ColorGridAdapter adapter;
    ImageView colorView;
    ImageView arrowView;
}
