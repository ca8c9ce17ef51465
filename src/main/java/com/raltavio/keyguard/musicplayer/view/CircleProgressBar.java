package com.raltavio.keyguard.musicplayer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.raltavio.keyguard.StyleableAttrs;

/**
 * Round progress bar: a faint track (CircleDrawHelper.trackPaint) with the sub progress
 * (fillPaint) and the main progress (paint) drawn over it as arcs from the top, clockwise, for
 * progress / maxProgress. With fill the track and arcs are solid pie shapes, inset by
 * Inside_Interval; otherwise they are rings Paint_Width wide.
 */
public class CircleProgressBar extends View {
	final CircleDrawHelper drawHelper;
	final CircleProgressAnimator animator;
	int maxProgress = 100;
	private int mainProgress = 0;
	private int subProgress = 0;
	private int insideInterval = 0;
	private final RectF innerRect = new RectF();

	public CircleProgressBar(Context context) {
		this(context, null);
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		drawHelper = new CircleDrawHelper(this);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.CircleProgressBar);
		maxProgress = a.getInteger(StyleableAttrs.CircleProgressBar_maxprogress, maxProgress);
		boolean fill = a.getBoolean(StyleableAttrs.CircleProgressBar_fill, true);
		int paintWidth = a.getDimensionPixelSize(StyleableAttrs.CircleProgressBar_Paint_Width, 10);
		int paintColor = a.getColor(StyleableAttrs.CircleProgressBar_Paint_Color, drawHelper.color);
		insideInterval = a.getDimensionPixelSize(StyleableAttrs.CircleProgressBar_Inside_Interval, 0);
		a.recycle();
		drawHelper.setFill(fill);
		if (!fill) {
			drawHelper.strokeWidth = paintWidth;
			drawHelper.setPaintWidth(paintWidth);
		}
		drawHelper.color = paintColor;
		drawHelper.setPaintColor(paintColor);
		animator = new CircleProgressAnimator(this);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		drawHelper.autoFix(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		RectF rect = drawHelper.arcRect;
		boolean fill = drawHelper.fill;
		int max = maxProgress > 0 ? maxProgress : 1;
		float subSweep = 360f * subProgress / max;
		float mainSweep = 360f * mainProgress / max;
		if (fill) {
			canvas.drawArc(rect, 0, 360, true, drawHelper.trackPaint);
			innerRect.set(rect.left + insideInterval, rect.top + insideInterval,
					rect.right - insideInterval, rect.bottom - insideInterval);
			if (subSweep > 0) {
				canvas.drawArc(innerRect, drawHelper.startAngle, subSweep, true, drawHelper.fillPaint);
			}
			if (mainSweep > 0) {
				canvas.drawArc(innerRect, drawHelper.startAngle, mainSweep, true, drawHelper.paint);
			}
		} else {
			canvas.drawArc(rect, 0, 360, false, drawHelper.trackPaint);
			if (subSweep > 0) {
				canvas.drawArc(rect, drawHelper.startAngle, subSweep, false, drawHelper.fillPaint);
			}
			if (mainSweep > 0) {
				canvas.drawArc(rect, drawHelper.startAngle, mainSweep, false, drawHelper.paint);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		animator.stopCartoom();
	}

	public int getMaxProgress() {
		return maxProgress;
	}

	/**
	 * New maximum; progress already set above it is kept at the maximum.
	 */
	public void setMaxProgress(int max) {
		maxProgress = max;
		mainProgress = clamp(mainProgress);
		subProgress = clamp(subProgress);
		postInvalidate();
	}

	public int getMainProgress() {
		return mainProgress;
	}

	public void setMainProgress(int progress) {
		mainProgress = clamp(progress);
		postInvalidate();
	}

	public int getSubProgress() {
		return subProgress;
	}

	public void setSubProgress(int progress) {
		subProgress = clamp(progress);
		postInvalidate();
	}

	private int clamp(int progress) {
		return Math.max(0, Math.min(progress, Math.max(maxProgress, 0)));
	}

	/**
	 * Runs the main progress from 0 to full over totalTime seconds.
	 */
	public void startCartoom(int totalTime) {
		animator.startCartoom(totalTime);
	}

	public void stopCartoom() {
		animator.stopCartoom();
	}
}
