package com.raltavio.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * LockButton for an incoming call: sliding the icon to the right answers (onUnlock(true)), sliding
 * it to the left ends the call (onUnlock(false)). Both arrows show unless the layout says
 * otherwise.
 */
public class RoundAnswerPhoneLockButton extends LockButton {
	private UnlockListener unlockListener;

	public RoundAnswerPhoneLockButton(Context context) {
		super(context);
	}

	public RoundAnswerPhoneLockButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean defaultArrowShow() {
		return true;
	}

	public void setOnLockEventListener(UnlockListener listener) {
		this.unlockListener = listener;
	}

	@Override
	protected void onSlideUnlock(boolean toRight) {
		if (unlockListener != null) {
			unlockListener.onUnlock(toRight);
		}
		super.onSlideUnlock(toRight);
	}

	public void setLeft_arrow_src(int resId) {
		leftArrowDrawable = loadDrawable(resId);
		invalidate();
	}

	public void setRight_arrow_src(int resId) {
		rightArrowDrawable = loadDrawable(resId);
		invalidate();
	}

	public void setMask_src(int resId) {
		maskDrawable = loadDrawable(resId);
		invalidate();
	}

	public void setMask_src_left(int resId) {
		maskLeftDrawable = loadDrawable(resId);
		invalidate();
	}

	public void setIcon_src(int resId) {
		set_icon_src(resId);
	}

	public void setIcon_src_hover(int resId) {
		iconHoverDrawable = loadDrawable(resId);
		invalidate();
	}
}
