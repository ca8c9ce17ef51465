/*
 * Shows the current time as dot-pattern images stacked vertically. From the top there is a blank
 * row, then a row of hour tens, hour ones, a fixed separator, minute tens and minute ones. Below
 * it is a blank row, a period image and another blank row. A shape list shared by every instance
 * is filled on first construction, and updateTime maps digit values and the clock mode onto
 * indices in it. While attached, a time-tick broadcast receiver is registered, and attaching also
 * refreshes the digits.
 */
package com.raltavio.keyguard.cover.dot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.raltavio.keyguard.cover.dot.pattern.DotPattern02;
import com.raltavio.keyguard.cover.dot.pattern.DotPattern5x10A;
import com.raltavio.keyguard.cover.dot.pattern.DotPattern5x10B;
import com.raltavio.keyguard.cover.dot.pattern.DotPattern5x10C;
import com.raltavio.keyguard.cover.dot.pattern.DotPattern5x10D;
import com.raltavio.keyguard.cover.dot.pattern.DotPattern5x10E;
import com.raltavio.keyguard.cover.dot.pattern.DotPattern5x10F;
import com.raltavio.keyguard.cover.dot.pattern.DotPattern5x10G;
import com.raltavio.keyguard.cover.dot.pattern.EmptyPatternFiveByTen;
import com.raltavio.keyguard.cover.dot.pattern.EmptyPatternNineByFour;
import com.raltavio.keyguard.cover.dot.pattern.PatternFiveByTenCompact;
import com.raltavio.keyguard.cover.dot.pattern.PatternFiveByTenWide;
import com.raltavio.keyguard.cover.dot.pattern.PatternNineByFourAlt;
import com.raltavio.keyguard.cover.dot.pattern.PatternNineByFourFull;
import com.raltavio.keyguard.cover.dot.pattern.PatternTwoByTen;

import java.util.ArrayList;
import java.util.Calendar;

public class DotClock extends LinearLayout {
	private static final String TAG = DotClock.class.getSimpleName();

    private BroadcastReceiver timeTickReceiver;
    private DotImage hourTens;
    private DotImage hourOnes;
    private DotImage minuteTens;
    private DotImage minuteOnes;
    private DotImage periodImage;

	/**
	 * This raw list is static and shared by every DotClock. The order of insertion is the index
	 * contract used by updateTime and by the separator.
	 */
	private static ArrayList dotShapes = new ArrayList();

	public DotClock(Context context) {
        super(context);
        init(context);
    }

    public DotClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DotClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

	/**
	 * Digit values are used directly as shape indices 0–9. The period image uses 11 or 12 in
	 * 12-hour mode and 13 in 24-hour mode. For example, 00:30 in 12-hour mode gives Calendar.HOUR
	 * 0, which becomes 12, so the digits are 1,2,3,0 and the period is 11.
	 */
	final void updateTime() {
		Calendar cal = Calendar.getInstance();
		int minute = cal.get(Calendar.MINUTE);
		int hour = 0;

		if (is24HourFormat()) {
			hour = cal.get(Calendar.HOUR_OF_DAY);
		} else {
			hour = cal.get(Calendar.HOUR);
		}
		int _hour = 0;
		// HOUR_OF_DAY is read separately because Calendar.HOUR alone cannot tell morning from
		// afternoon.
		_hour = cal.get(Calendar.HOUR_OF_DAY);
		if (! is24HourFormat()) {
			if (_hour > 11) {
				setShape(periodImage, 12);
			} else {
				setShape(periodImage, 11);
			}
			// Calendar.HOUR reports noon and midnight as 0, and the display shows them as 12.
			if (hour == 0) {
				hour = 12;
			}
		} else {
			setShape(periodImage, 13);
		}

		// For the non-negative hours and minutes used here this equals integer division. For
		// example, 9 gives 0 and 23 gives 2, and the ones digit is the remainder.
		int tens_hour = (int) Math.floor(hour/10f);
		int tens_min = (int) Math.floor(minute/10f);

		this.setShape(hourTens, tens_hour);
		this.setShape(hourOnes, hour - (tens_hour*10));
		this.setShape(minuteTens, tens_min);
		this.setShape(minuteOnes, minute - (tens_min*10));
	}

	private void init(Context context) {
		ScreenDotSetup.count_dot_val();


		// 初始化时钟形状
		if(dotShapes.size() == 0){
			// Each add fixes an index. Inserting, removing or reordering entries shifts which
			// shape appears for every digit, period and separator.
			dotShapes.add(new DotPattern5x10A());

			dotShapes.add(new DotPattern02());
			dotShapes.add(new DotPattern5x10B());
			dotShapes.add(new DotPattern5x10C());
			dotShapes.add(new DotPattern5x10D());
			dotShapes.add(new DotPattern5x10E());
			dotShapes.add(new DotPattern5x10F());
			dotShapes.add(new DotPattern5x10G());
			dotShapes.add(new PatternFiveByTenWide());
			dotShapes.add(new PatternFiveByTenCompact());
			dotShapes.add(new EmptyPatternFiveByTen());
			dotShapes.add(new PatternNineByFourFull());
			dotShapes.add(new PatternNineByFourAlt());
			dotShapes.add(new EmptyPatternNineByFour());
			dotShapes.add(new PatternTwoByTen());
		}

		// One receiver per instance, so the register call on attach and the unregister call on
		// detach use the same object.
		this.timeTickReceiver = new ClockReceiver(this);
		this.hourTens = new DotImage(context);
		this.hourOnes = new DotImage(context);
		this.minuteTens = new DotImage(context);
		this.minuteOnes = new DotImage(context);
		this.periodImage = new DotImage(context);

		this.setOrientation(LinearLayout.VERTICAL);
		this.addView(new BlankDotImage(context, 1, 2));
		LayoutParams imgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		LinearLayout timeRow = new LinearLayout(context);
		timeRow.setOrientation(LinearLayout.HORIZONTAL);

		this.addView(timeRow, imgParams);

		imgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		timeRow.addView(hourTens, imgParams);
		timeRow.addView(hourOnes, imgParams);
		// The separator gets shape 14 once here and is never changed by updateTime.
		DotImage separatorTime = new DotImage(context, (DotShape) dotShapes.get(14));
		timeRow.addView(separatorTime, imgParams);
		timeRow.addView(minuteTens, imgParams);
		timeRow.addView(minuteOnes, imgParams);

		this.addView(new BlankDotImage(context, 1, 1));
		this.addView(this.periodImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		this.addView(new BlankDotImage(context, 1, 1));

		// Called here so the digits already have shapes before the view is first attached.
		this.updateTime();
	}

	/**
	 * Replaces the target's background with a single-frame animation. The same DotShape instance
	 * is shared by every image that shows it.
	 */
	private static void setShape (DotImage targetNode, int shapeInArrayIdx) {
		targetNode.addShape(new DotShape[]{(DotShape)dotShapes.get(shapeInArrayIdx)});
	}

	public boolean is24HourFormat() {
		return DateFormat.is24HourFormat(getContext());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Must stay paired with the unregister call in onDetachedFromWindow. The refresh that
		// follows covers minutes that passed while the view was detached.
		this.getContext().registerReceiver(this.timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
		this.updateTime();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.getContext().unregisterReceiver(this.timeTickReceiver);
	}
}
