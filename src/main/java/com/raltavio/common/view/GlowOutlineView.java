/*
 * A frame layout that draws a stroked rectangle over its children and can fade that rectangle out.
 * start() records the start time and posts OutlineAnimationRunnable. On each frame the runnable
 * writes outlineAlpha from the shared interpolator and invalidates, and dispatchDraw paints the
 * outline with that alpha. start() does nothing while running is true. The runnable calls stop()
 * when the fade ends, so a later start() can replay it.
 */
package com.raltavio.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.MiscUtils;
import com.raltavio.common.view.viewpager.HaoViewPager;

public final class GlowOutlineView extends FrameLayout implements Animatable {
	final Runnable frameUpdater = new OutlineAnimationRunnable(this);
	final Interpolator interpolator = new EaseOutInterpolator(this);
	/**
	 * Opacity multiplier for the outline, written by the runnable each frame and read in
	 * dispatchDraw; it starts at 1, so the outline is fully opaque before any animation.
	 */
	float outlineAlpha = 1.0f;
	private Paint paint;
	private boolean running;
	/**
	 * Animation-clock time taken by start(); the runnable measures elapsed time from it.
	 */
	long startTime;

	public GlowOutlineView(Context context) {
		super(context);
		running = false;
		initPaint();
	}

	public GlowOutlineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		running = false;
		initPaint();
	}

	public GlowOutlineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		running = false;
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth((float) MiscUtils.dpToPx(getResources(), 2));
		paint.setColor(getResources().getColor(R.color.holo_blue));
		paint.setStyle(Paint.Style.STROKE);
		// Padding of 10 dp on every side keeps child views clear of the outline, which
		// dispatchDraw draws 5 dp in with a 2 dp stroke.
		int offset = MiscUtils.dpToPx(getResources(), 10);
		setPadding(offset, offset, offset, offset);
	}

	@Override
	protected final void dispatchDraw(Canvas canvas) {
		// Children are drawn first so the outline lands on top of them.
		super.dispatchDraw(canvas);
		int margin = MiscUtils.dpToPx(getResources(), 5);
		// The color follows HaoViewPager.themeColor on every draw, replacing the holo_blue set in
		// initPaint.
		if (paint.getColor() != HaoViewPager.themeColor) {
			paint.setColor(HaoViewPager.themeColor);
		}
		// Example: outlineAlpha 0.875 gives 255 × 0.875 = 223.125, truncated to paint alpha 223.
		paint.setAlpha((int) (255.0f * outlineAlpha));
		canvas.drawRect(new Rect(margin, margin, getMeasuredWidth()
				- margin, getMeasuredHeight()
				- margin), paint);
	}

	@Override
	public final boolean isRunning() {
		return running;
	}

	/**
	 * Takes effect at the next draw, because no invalidate is issued here.
	 */
	public final void setOutlineAlpha(float alpha) {
		outlineAlpha = alpha;
	}

	@Override
	public final void start() {
		if (!running) {
			running = true;
			// Read from the same clock the runnable uses, so elapsed time starts at zero.
			startTime = AnimationUtils.currentAnimationTimeMillis();
			post(frameUpdater);
		}
	}

	@Override
	public final void stop() {
		// The runnable calls this once the fade finishes, which lets start() run again.
		if (running) {
			running = false;
		}
	}
}
