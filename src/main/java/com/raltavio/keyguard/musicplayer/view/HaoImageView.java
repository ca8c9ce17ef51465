package com.raltavio.keyguard.musicplayer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.raltavio.common.view.CircleImageView;
import com.raltavio.keyguard.StyleableAttrs;

/**
 * Round image with a border (album art, contact heads), set by the border_width and border_color
 * attributes.
 */
public class HaoImageView extends CircleImageView {

	public HaoImageView(Context context) {
		this(context, null);
	}

	public HaoImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HaoImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.HaoImageView);
		setBorderWidth(a.getDimensionPixelSize(StyleableAttrs.HaoImageView_border_width, getBorderWidth()));
		setBorderColor(a.getColor(StyleableAttrs.HaoImageView_border_color, getBorderColor()));
		a.recycle();
	}
}
