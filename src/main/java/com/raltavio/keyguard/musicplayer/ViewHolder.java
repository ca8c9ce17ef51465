/*
 * Caches one playlist row's child views so recycled rows skip findViewById.
 */
package com.raltavio.keyguard.musicplayer;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	public TextView location;
	public TextView title;
	public TextView subtitle;
	public ImageView artwork;
}
