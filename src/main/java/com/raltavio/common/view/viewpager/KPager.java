package com.raltavio.common.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose paging can be switched off in two ways. With interception off it no longer takes
 * over drags that start on a child (a child such as a LockButton then keeps them), but still pages
 * on drags the children leave alone. With flipping off it ignores drags altogether.
 */
public class KPager extends ViewPager {
	private boolean interceptTouchEnabled = true;
	private boolean flipEnabled = true;

	public KPager(Context context) {
		super(context);
	}

	public KPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterceptTouchEnabled(boolean enabled) {
		this.interceptTouchEnabled = enabled;
	}

	public void setKPagerFlipEnable(boolean enabled) {
		this.flipEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!interceptTouchEnabled || !flipEnabled) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!flipEnabled) {
			return false;
		}
		return super.onTouchEvent(ev);
	}
}
