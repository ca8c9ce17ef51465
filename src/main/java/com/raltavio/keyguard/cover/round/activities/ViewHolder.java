/*
 * Per-row cache of CallLogAdapter's child views, stored as the row's tag so recycled rows skip
 * lookups.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.raltavio.common.view.CircleImageView;

final class ViewHolder {
	CircleImageView headView;
	TextView nameView;
	TextView dateView;
	TextView timeView;
	TextView contentView;
	ImageView incomingIcon;
	ImageView missedIcon;
	ImageView outgoingIcon;
}
