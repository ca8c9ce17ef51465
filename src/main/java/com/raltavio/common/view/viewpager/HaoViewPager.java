package com.raltavio.common.view.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.raltavio.keyguard.StyleableAttrs;

/**
 * ViewPager that sets the shared theme colour: GlowOutlineView draws its outline in themeColor.
 * The colour is holo blue until a HaoViewPager is inflated with an outlineColor attribute.
 */
public class HaoViewPager extends ViewPager {
	public static int themeColor = 0xFF33B5E5;

	public HaoViewPager(Context context) {
		super(context);
	}

	public HaoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.HaoViewPager);
		themeColor = a.getColor(StyleableAttrs.HaoViewPager_outlineColor, themeColor);
		a.recycle();
	}
}
