package com.raltavio.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.raltavio.keyguard.StyleableAttrs;

/**
 * Round progress indicator: a rim circle with a bar arc over it. setProgress(p) with p from 0 to 1
 * draws an arc of p * 360 degrees from the top (with matProg_linearProgress it jumps straight
 * there, otherwise it runs there at spin speed). In indeterminate mode, until the first
 * setProgress, a short arc spins around the rim.
 */
public class ProgressWheel extends View {
	private int circleRadius;
	private int barWidth;
	private int rimWidth;
	private int barColor = 0xAA000000;
	private int rimColor = 0x00FFFFFF;
	private boolean fillRadius;
	/** Degrees per second. */
	private float spinSpeed = 230f;
	private int barSpinCycleTime = 460;
	private boolean linearProgress;
	private boolean spinning;

	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF circleBounds = new RectF();
	/** Degrees drawn now and degrees to reach. */
	private float progress = 0f;
	private float targetProgress = 0f;
	private long lastTimeAnimated = 0;
	private ProgressUpdateListener callback;

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		circleRadius = dip(28);
		barWidth = dip(4);
		rimWidth = dip(4);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ProgressWheel);
		circleRadius = a.getDimensionPixelSize(StyleableAttrs.ProgressWheel_matProg_circleRadius, circleRadius);
		fillRadius = a.getBoolean(StyleableAttrs.ProgressWheel_matProg_fillRadius, false);
		barWidth = a.getDimensionPixelSize(StyleableAttrs.ProgressWheel_matProg_barWidth, barWidth);
		rimWidth = a.getDimensionPixelSize(StyleableAttrs.ProgressWheel_matProg_rimWidth, rimWidth);
		spinSpeed = a.getFloat(StyleableAttrs.ProgressWheel_matProg_spinSpeed, spinSpeed / 360f) * 360f;
		barSpinCycleTime = a.getInt(StyleableAttrs.ProgressWheel_matProg_barSpinCycleTime, barSpinCycleTime);
		barColor = a.getColor(StyleableAttrs.ProgressWheel_matProg_barColor, barColor);
		rimColor = a.getColor(StyleableAttrs.ProgressWheel_matProg_rimColor, rimColor);
		linearProgress = a.getBoolean(StyleableAttrs.ProgressWheel_matProg_linearProgress, false);
		spinning = a.getBoolean(StyleableAttrs.ProgressWheel_matProg_progressIndeterminate, false);
		a.recycle();
		setupPaints();
		lastTimeAnimated = SystemClock.uptimeMillis();
	}

	private int dip(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	private void setupPaints() {
		barPaint.setColor(barColor);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(barWidth);
		rimPaint.setColor(rimColor);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(rimWidth);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = circleRadius * 2 + Math.max(barWidth, rimWidth);
		int w = resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int contentW = w - getPaddingLeft() - getPaddingRight();
		int contentH = h - getPaddingTop() - getPaddingBottom();
		int stroke = Math.max(barWidth, rimWidth);
		int diameter = fillRadius ? Math.min(contentW, contentH) - stroke
				: Math.min(Math.min(contentW, contentH) - stroke, circleRadius * 2);
		float left = getPaddingLeft() + (contentW - diameter) / 2f;
		float top = getPaddingTop() + (contentH - diameter) / 2f;
		circleBounds.set(left, top, left + diameter, top + diameter);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
		long now = SystemClock.uptimeMillis();
		float step = (now - lastTimeAnimated) * spinSpeed / 1000f;
		lastTimeAnimated = now;
		if (spinning) {
			progress = (progress + step) % 360f;
			// The bar grows and shrinks between 16 and 270 degrees once per barSpinCycleTime.
			double phase = Math.PI * (now % (2L * barSpinCycleTime)) / (2.0 * barSpinCycleTime);
			float sweep = 16f + 254f * (float) Math.abs(Math.sin(phase));
			canvas.drawArc(circleBounds, progress - 90, sweep, false, barPaint);
			invalidate();
			return;
		}
		if (progress != targetProgress) {
			progress = linearProgress ? targetProgress
					: (progress < targetProgress ? Math.min(progress + step, targetProgress)
							: Math.max(progress - step, targetProgress));
			if (callback != null) {
				callback.onProgressUpdate(Math.round(progress * 100f / 360f) / 100f);
			}
			invalidate();
		}
		canvas.drawArc(circleBounds, -90, progress, false, barPaint);
	}

	/**
	 * Progress from 0 to 1; values outside are clamped, and NaN or infinity (a download of
	 * unknown size) count as 0. Stops the indeterminate spin.
	 */
	public void setProgress(float value) {
		if (spinning) {
			progress = 0f;
			spinning = false;
		}
		if (Float.isNaN(value) || Float.isInfinite(value) || value < 0f) {
			value = 0f;
		} else if (value > 1f) {
			value = 1f;
		}
		targetProgress = Math.min(value * 360f, 360f);
		lastTimeAnimated = SystemClock.uptimeMillis();
		invalidate();
	}

	public float getProgress() {
		return spinning ? -1 : targetProgress / 360f;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		WheelSavedState state = new WheelSavedState(super.onSaveInstanceState());
		state.progress = progress;
		state.targetProgress = targetProgress;
		state.spinning = spinning;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof WheelSavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		WheelSavedState ss = (WheelSavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		progress = ss.progress;
		targetProgress = ss.targetProgress;
		spinning = ss.spinning;
		invalidate();
	}

	static class WheelSavedState extends BaseSavedState {
		public static final Parcelable.Creator<WheelSavedState> CREATOR = new WheelSavedStateCreator();
		float progress;
		float targetProgress;
		boolean spinning;

		WheelSavedState(Parcelable superState) {
			super(superState);
		}

		WheelSavedState(Parcel in) {
			super(in);
			progress = in.readFloat();
			targetProgress = in.readFloat();
			spinning = in.readByte() != 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeFloat(progress);
			out.writeFloat(targetProgress);
			out.writeByte((byte) (spinning ? 1 : 0));
		}
	}
}
