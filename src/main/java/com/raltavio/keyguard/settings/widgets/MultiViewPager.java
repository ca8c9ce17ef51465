package com.raltavio.keyguard.settings.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.raltavio.keyguard.StyleableAttrs;

/**
 * ViewPager that shows the neighbouring pages at its sides. Its size is capped by android:maxWidth
 * and android:maxHeight. With matchChildWidth naming a view inside the pages, the page margin is
 * made negative by the space that view leaves free, so each page is as wide as that view and the
 * next and previous pages show beside it. Children are not clipped, here or in the parent.
 */
public class MultiViewPager extends ViewPager {
	private int maxWidth = -1;
	private int maxHeight = -1;
	private int matchWidthChildResId = 0;
	private boolean needsMeasurePage = true;

	public MultiViewPager(Context context) {
		super(context);
		init(context, null);
	}

	public MultiViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setClipChildren(false);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.MultiViewPager);
		maxWidth = a.getDimensionPixelSize(StyleableAttrs.MultiViewPager_android_maxWidth, -1);
		maxHeight = a.getDimensionPixelSize(StyleableAttrs.MultiViewPager_android_maxHeight, -1);
		matchWidthChildResId = a.getResourceId(StyleableAttrs.MultiViewPager_matchChildWidth, 0);
		a.recycle();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ViewParent parent = getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).setClipChildren(false);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		needsMeasurePage = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		widthMeasureSpec = constrain(widthMeasureSpec, maxWidth);
		heightMeasureSpec = constrain(heightMeasureSpec, maxHeight);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (needsMeasurePage && matchWidthChildResId != 0 && getChildCount() > 0) {
			View match = getChildAt(0).findViewById(matchWidthChildResId);
			if (match != null && match.getMeasuredWidth() > 0) {
				needsMeasurePage = false;
				int childWidth = match.getMeasuredWidth();
				setPageMargin(-(getMeasuredWidth() - childWidth));
				// Enough pages on each side to fill the width.
				setOffscreenPageLimit((int) Math.ceil((double) getMeasuredWidth() / childWidth) + 1);
				requestLayout();
			}
		}
	}

	private static int constrain(int measureSpec, int max) {
		if (max < 0) {
			return measureSpec;
		}
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if (mode == MeasureSpec.UNSPECIFIED) {
			return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
		}
		return size > max ? MeasureSpec.makeMeasureSpec(max, mode) : measureSpec;
	}
}
