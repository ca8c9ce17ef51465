/*
 * Draws an analog clock from drawables named in AnalogClock styled attributes: a dial, an optional
 * overlay, hour and minute hands, and an optional second hand, each sized by its intrinsic size
 * times a scale factor. refreshTime turns the current Time into fractional hours and minutes, and
 * onDraw rotates each hand about the dial centre by its angle, shrinking the whole canvas when the
 * view is smaller than the dial. start registers a TimeTickReceiver on this view's Handler and
 * starts the TickTimer, and stop cancels both. The second hand's angle comes from secondRotation,
 * a field that no method in this class changes.
 */
package com.raltavio.keyguard.cover.round.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import com.raltavio.keyguard.StyleableAttrs;

/**
 * This widget display an analogic clock with hands for hours, minutes
 * and optionally seconds.
 */
@RemoteViews.RemoteView
public class AnalogClock1 extends View {
	/**
	 * Passed to registerReceiver, so time broadcasts are delivered on the thread that built this
	 * view.
	 */
	private final Handler handler = new Handler();
	/**
	 * Given this view, started by start and cancelled by stop and by any repeated start.
	 */
	TickTimer ticker = new TickTimer(this, 2147483647L, 1000L); // 2147483647L = Integer.MAX_VALUE
	/**
	 * Not set anywhere in this class; while it is false, the second hand keeps whatever bounds it
	 * already has.
	 */
	boolean secondHandBoundsSet = false;
	/**
	 * Angle in degrees applied to the second hand about the dial centre.
	 */
	float secondRotation = 0;
	Context context;
	
	private boolean boundsSet;
	private Drawable dial; // 表盘
	private int dialResId;
	private float dialWidth, dialHeight;
	private Drawable hourHand; // 时钟表针
	private int hourHandResId;
	private float hourHandWidth, hourHandHeight;
	private Drawable minuteHand; // 分钟表针
	private int minuteHandResId;
	private float minuteHandWidth, minuteHandHeight;
	private Drawable secondHand; // 秒表针
	private int secondHandResId;
	private float secondHandWidth, secondHandHeight;
	private Drawable overlay;
	private int overlayResId;
	private float overlayWidth, overlayHeight;
	private float scale;
	private int handOffset;
	Time time;
	private boolean timeSet = false;
	private float minutes;
	private float hours;
	private BroadcastReceiver timeReceiver = null;

	public AnalogClock1(Context context) {
		super(context);
	}

	public AnalogClock1(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AnalogClock1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		if (null != attrs) {
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.AnalogClock);
			// An id of -1 marks an attribute that is absent; the dial, overlay and second hand are
			// loaded only when their id is not -1.
			dialResId = a.getResourceId(0, -1);
			overlayResId = a.getResourceId(4, -1);
			hourHandResId = a.getResourceId(1, -1);
			minuteHandResId = a.getResourceId(2, -1);
			secondHandResId = a.getResourceId(3, -1);
			// Multiplies every intrinsic size: a 200 px dial becomes 300 px with the default of
			// 1.5.
			scale = a.getFloat(5, 1.5F);
			handOffset = a.getInt(6, 0);
			a.recycle();
		}

		Resources r = context.getResources();
		// The hour and minute hands are loaded without the -1 check used for the other drawables.
		hourHand = r.getDrawable(hourHandResId);
		minuteHand = r.getDrawable(minuteHandResId);
		if (dialResId != -1) {
			dial = r.getDrawable(dialResId);
			dialWidth = dial.getIntrinsicWidth() * scale;
			dialHeight = dial.getIntrinsicHeight() * scale;
		}
		if (secondHandResId != -1) {
			secondHand = r.getDrawable(secondHandResId);
			secondHandWidth = secondHand.getIntrinsicWidth() * scale;
			secondHandHeight = secondHand.getIntrinsicHeight() * scale;
		}

		if (overlayResId != -1) {
			overlay = r.getDrawable(overlayResId);
			overlayWidth = overlay.getIntrinsicWidth() * scale;
			overlayHeight = overlay.getIntrinsicHeight() * scale;
		}

		hourHandWidth = hourHand.getIntrinsicWidth() * scale;
		hourHandHeight = hourHand.getIntrinsicHeight() * scale;
		minuteHandWidth = minuteHand.getIntrinsicWidth() * scale;
		minuteHandHeight = minuteHand.getIntrinsicHeight() * scale;
		time = new Time();
	}

	/** 设置小时分钟 **/
	final void refreshTime() {
		time.setToNow();
		int hour = time.hour;

		// Seconds and minutes feed in as fractions: 10:30:45 gives minutes 30.75 and hours
		// 10.5125.
		minutes = time.minute + time.second / 60.0f;
		hours = hour + minutes / 60.0f;

		timeSet = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		boolean changed = false;

		float hScale = 1.0f;
		float vScale = 1.0f;

		// Downscales uniformly about the origin: a 300 by 300 dial in a 240 by 270 view gives 0.8
		// and 0.9, and both take the smaller value, 0.8.
		if (getWidth() < (int) dialWidth || getHeight() < (int) dialHeight) {
			changed = true;
			hScale = (float) getWidth() / (int) dialWidth;
			vScale = (float) getHeight() / (int) dialHeight;

			hScale = Math.min(hScale, vScale);
			vScale = hScale;
		}

		if (changed) {
			hScale = Math.min(hScale, vScale);
			vScale = hScale;
			canvas.save();
			canvas.scale(hScale, vScale, 0, 0);
		}

		if(boundsSet){
			// The int halves make left and top 0 and right 2*(w/2), so an odd width such as 301 is
			// drawn 300 px wide; these bounds are applied only after the first size change.
			dial.setBounds((int) dialWidth / 2 - (int) dialWidth / 2, (int) dialHeight / 2 - (int) dialHeight / 2,
					(int) dialWidth / 2 + (int) dialWidth / 2, (int) dialHeight / 2 + (int) dialHeight / 2);
		}
		dial.draw(canvas);
		canvas.save();

		if (overlay != null) {
			if(boundsSet){
				overlay.setBounds((int) dialWidth / 2 - (int) overlayWidth / 2, (int) dialHeight / 2 - (int) overlayHeight / 2,
						(int) dialWidth / 2 + (int) overlayWidth / 2, (int) dialHeight / 2 + (int) overlayHeight / 2);
			}
			overlay.draw(canvas);
			canvas.save();
		}

		// Hour angle over a 12-hour face, so 10.5125 h gives 315.375 degrees and 14.5 h gives 435,
		// the same as 75; the restore after the hour hand removes this rotation before the minute
		// hand.
		canvas.rotate(hours / 12.0f * 360.0f, (int) dialWidth / 2, (int) dialHeight / 2);
		if(timeSet){
			// Centred on the dial centre, with handOffset pixels added only to the bottom edge, so
			// the hand extends past the pivot by that amount.
			hourHand.setBounds((int) dialWidth / 2 - (int) hourHandWidth / 2, (int) dialHeight / 2 - (int) hourHandHeight / 2,
					(int) dialWidth / 2 + (int) hourHandWidth / 2, (int) dialHeight / 2 + (int) hourHandHeight / 2 + handOffset);
		}
		hourHand.draw(canvas);
		canvas.restore();

		canvas.save();
		// 30.75 minutes gives 184.5 degrees.
		canvas.rotate(minutes / 60.0f * 360.0f, (int) dialWidth / 2, (int) dialHeight / 2);
		if(timeSet){
			minuteHand.setBounds((int) dialWidth / 2 - (int) minuteHandWidth / 2, (int) dialHeight / 2 - (int) minuteHandHeight / 2,
					(int) dialWidth / 2 + (int) minuteHandWidth / 2, (int) dialHeight / 2 + (int) minuteHandHeight / 2 + handOffset);
		}
		minuteHand.draw(canvas);
		canvas.restore();

		canvas.save();

		if (secondHand != null) {
			canvas.rotate(secondRotation, (int) dialWidth / 2, (int) dialHeight / 2);
			if(secondHandBoundsSet){
				secondHand.setBounds((int) dialWidth / 2 - (int) secondHandWidth / 2, (int) dialHeight / 2 - (int) secondHandHeight / 2,
						(int) dialWidth / 2 + (int) secondHandWidth / 2, (int) dialHeight / 2 + (int) secondHandHeight / 2 + handOffset);
			}
			secondHand.draw(canvas);
			canvas.restore();

			if (changed) {
				canvas.restore();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		float hScale = 1.0f;
		float vScale = 1.0f;

		// UNSPECIFIED specs impose no limit; a 200 px AT_MOST width against a 300 px dial gives
		// scale 0.667, so the desired width is 200, and resolveSize then clamps it to the spec.
		if (widthSpecMode != MeasureSpec.UNSPECIFIED && widthSize < dialWidth) {
			hScale = (float) widthSize / (float) dialWidth;
		}

		if (heightSpecMode != MeasureSpec.UNSPECIFIED && heightSize < dialHeight) {
			vScale = (float) heightSize / (float) dialHeight;
		}

		float scale = Math.min(hScale, vScale);

		setMeasuredDimension(resolveSize((int) (dialWidth * scale), widthMeasureSpec),
				resolveSize((int) (dialHeight * scale), heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The first size change enables the dial and overlay bounds used in onDraw.
		boundsSet = true;
	}

	/** 注册时间广播并开始秒表计时 */
	public void start() {
		// ACTION_TIME_TICK arrives once a minute and only to receivers registered in code; the
		// other two actions cover clock and time-zone changes.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

		// Drops any earlier receiver and tick so repeated start calls never register twice.
		if (timeReceiver != null) {
			ticker.cancel();
			getContext().unregisterReceiver(timeReceiver);
			timeReceiver = null;
		}

		timeReceiver = new TimeTickReceiver(this);
		getContext().registerReceiver(timeReceiver, filter, null, handler);

		// A new Time picks up the current default time zone before the hands are refreshed.
		time = new Time();
		refreshTime();
		ticker.start();
	}

	/** 停止秒表计时并注销时间广播 */
	public void stop() {
		// Does nothing unless start registered a receiver, so a second stop in a row has no
		// effect.
		if (timeReceiver != null) {
			ticker.cancel();
			getContext().unregisterReceiver(timeReceiver);
			timeReceiver = null;
		}
	}

}
