/*
 * Reserves blank space in a dot-grid layout and draws nothing. Its width and height are counts of
 * dots. They come from XML attributes, from the two-float constructor or from the setters.
 * onMeasure turns them into pixels using DotConfig's dot width for both axes.
 */
package com.raltavio.keyguard.cover.dot;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.raltavio.keyguard.StyleableAttrs;

public class BlankDotImage extends View {
	private float width = 0;
	private float height = 0;

	public BlankDotImage(Context context) {
		super(context);
		this.readAttributes(context, null);
	}

	public BlankDotImage(Context context, float w, float h) {
		super(context);
		this.readAttributes(context, null);
		this.setWidth(w);
		this.setHeight(h);
	}

	public BlankDotImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.readAttributes(context, attrs);
	}

	public BlankDotImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.readAttributes(context, attrs);
	}

	/**
	 * With null attrs both sizes stay 0, so the view measures 0×0 unless the setters are called.
	 * Attribute index 0 is the width and index 1 is the height.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.BlankDotImage);
			this.width = a.getFloat(0, 0);
			this.height = a.getFloat(1, 0);
			a.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored and the dot counts are scaled and then rounded.
		// For example, 1×2 dots with a dot width of 10.4 gives round(10.4)=10 by round(20.8)=21
		// pixels.
		setMeasuredDimension(
				Math.round(this.width * DotConfig.getDotWidth()),
				Math.round(this.height * DotConfig.getDotWidth()));
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setWidth(float width) {
		this.width = width;
	}
}
