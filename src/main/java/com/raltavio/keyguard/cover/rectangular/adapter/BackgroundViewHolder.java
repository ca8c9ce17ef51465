/*
 * Holds the thumbnail view of one background row and is stored as that row's tag.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.widget.ImageView;

final class BackgroundViewHolder {
	final BackgroundAdapter adapter;

	BackgroundViewHolder(BackgroundAdapter o) {
		adapter = o;
	}

	ImageView imageView;

}
