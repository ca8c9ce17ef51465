package com.raltavio.keyguard.cover.rectangular.view.seekcircle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.raltavio.keyguard.StyleableAttrs;

/**
 * Circular seek bar: a faint ring with an arc from the top, clockwise, for progress / max, and a
 * dot at the arc's end. max defaults to 60 (a second hand). Dragging around the ring sets the
 * progress from the angle; updateProgress sets it from code. Every change is reported to the
 * listener.
 */
public class SeekCircle extends View {
	private int max = 60;
	private int progress = 0;
	private SeekCircleChangeListener listener;
	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF arcRect = new RectF();
	private final float strokeWidth;
	private boolean tracking;

	public SeekCircle(Context context) {
		this(context, null);
	}

	public SeekCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SeekCircle);
		max = Math.max(1, a.getInt(StyleableAttrs.SeekCircle_max, max));
		progress = clamp(a.getInt(StyleableAttrs.SeekCircle_progress, 0));
		a.recycle();
		strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				getResources().getDisplayMetrics());
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(strokeWidth);
		trackPaint.setColor(0x40FFFFFF);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setColor(0xFFFFFFFF);
		thumbPaint.setColor(0xFFFFFFFF);
	}

	private int clamp(int value) {
		return Math.max(0, Math.min(max, value));
	}

	public void setOnSeekCircleChangeListener(SeekCircleChangeListener listener) {
		this.listener = listener;
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * Sets the progress from code (fromUser false).
	 */
	public void updateProgress(int value) {
		setProgress(value, false);
	}

	private void setProgress(int value, boolean fromUser) {
		progress = clamp(value);
		invalidate();
		if (listener != null) {
			listener.onProgressChanged(this, progress, fromUser);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getWidth() - getPaddingLeft() - getPaddingRight();
		float h = getHeight() - getPaddingTop() - getPaddingBottom();
		float radius = Math.min(w, h) / 2f - strokeWidth * 2;
		if (radius <= 0) {
			return;
		}
		float cx = getPaddingLeft() + w / 2f;
		float cy = getPaddingTop() + h / 2f;
		arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.drawCircle(cx, cy, radius, trackPaint);
		float sweep = 360f * progress / max;
		canvas.drawArc(arcRect, -90, sweep, false, progressPaint);
		double angle = Math.toRadians(sweep - 90);
		canvas.drawCircle(cx + (float) (radius * Math.cos(angle)),
				cy + (float) (radius * Math.sin(angle)), strokeWidth * 2, thumbPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			tracking = true;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (listener != null) {
				listener.onStartTrackingTouch(this);
			}
			setProgress(progressAt(event.getX(), event.getY()), true);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (tracking) {
				setProgress(progressAt(event.getX(), event.getY()), true);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (tracking) {
				tracking = false;
				if (listener != null) {
					listener.onStopTrackingTouch(this);
				}
			}
			return true;
		default:
			return true;
		}
	}

	/**
	 * Progress for a touch point: its angle clockwise from the top, as a part of max.
	 */
	private int progressAt(float x, float y) {
		float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		double degrees = Math.toDegrees(Math.atan2(x - cx, cy - y));
		if (degrees < 0) {
			degrees += 360;
		}
		return (int) Math.round(degrees / 360.0 * max) % (max + 1);
	}
}
