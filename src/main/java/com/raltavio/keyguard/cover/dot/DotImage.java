/*
 * An ImageView whose background is a looping AnimationDrawable, built from DotShape frames. Its
 * size is a dot count taken from XML attributes or from the first shape added, multiplied by
 * DotConfig's dot width. The animation starts when the window gains focus.
 */
package com.raltavio.keyguard.cover.dot;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.raltavio.keyguard.StyleableAttrs;

public class DotImage extends ImageView {
	private AnimationDrawable animation = new AnimationDrawable();

	/**
	 * -1 marks the size as unknown, which makes onMeasure fall back to the normal ImageView
	 * measuring.
	 */
	private float dotWidth = -1;
	private float dotHeight = -1;

	public DotImage(Context context) {
		super(context);
	}

	public DotImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Index 0 is the width and index 1 is the height, both in dots and defaulting to -1.
		final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.DotImage);
		this.dotWidth = a.getFloat(0, -1);
		this.dotHeight = a.getFloat(1, -1);
		a.recycle();
	}

	public DotImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.DotImage,
				defStyle, 0);
		this.dotWidth = a.getFloat(0, -1);
		this.dotHeight = a.getFloat(1, -1);
		a.recycle();
	}

	public DotImage(Context context, DotShape... shapes) {
		super(context);
		this.addShape(shapes);
	}

	/**
	 * Each call discards the previous animation and builds a new one. The dot size comes from the
	 * first shape only, and null shapes are skipped as frames.
	 */
	public void addShape(int duration, DotShape... shapes) {
		this.clearAnimation();
		this.setBackground(null);
		
		this.animation = new AnimationDrawable();
		this.animation.setOneShot(false);

		if (shapes != null && shapes.length > 0) {
			this.dotWidth = shapes[0].getDotSize().x;
			this.dotHeight = shapes[0].getDotSize().y;

            int length = shapes.length;
			for(int i=0; i<length; i++) {
			    DotShape shape = shapes[i];
				if(shape != null) {
					animation.addFrame(new ShapeDrawable(shape), duration);
				}
			}
		}

		// With a null or empty array the background becomes an animation with no frames, and the
		// previous dot size is kept.
		this.setBackground(this.animation);
	}

	public void addShape(DotShape... shapes) {
		// Every frame is shown for 300 ms by default.
		this.addShape(300, shapes);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For example, a shape of 5×10 dots with a dot width of 4 measures as 20×40 pixels.
		if ( dotWidth <= 0 || dotHeight <= 0 ) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			setMeasuredDimension(
					Math.round(dotWidth * DotConfig.getDotWidth()),
					Math.round(dotHeight * DotConfig.getDotWidth()));
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The animation is started on focus, and play prints any exception instead of throwing it.
		if (hasFocus) {
			this.play();
		}
	}

	public void play() {
		try {
			this.animation.start();
		} catch(Exception exception) {
			exception.printStackTrace();
		}
	}
}
