/*
 * Hosts a single LockButton, sized to the back_width dimension, that follows the finger. On touch
 * down the button is shown and translated so its centre lies under the touch point, and on touch
 * up it is removed from view. It starts invisible each time the view is attached. The lock
 * listener is passed straight to the button.
 */
package com.raltavio.keyguard.cover.round.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.view.LockButton;
import com.raltavio.common.view.LockEventListener;
import com.nineoldandroids.view.ViewHelper;

public class RoundLockView extends FrameLayout {
	private LockButton lockButton;
	private LockEventListener lockButtonListener = null;
	
	public RoundLockView(Context context) {
		this(context, null);
	}
	
	public RoundLockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundLockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The layout's own attrs are handed to the button as well.
		lockButton = new LockButton(getContext(), attrs);
		int width = Math.round(getResources().getDimension(R.dimen.back_width));
		addView(lockButton, new FrameLayout.LayoutParams(width, width));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lockButton.setVisibility(View.VISIBLE);
			// Centre of the button in parent coordinates from its layout position, before
			// translation: left 0 and width 100 give 50, so a touch at x 200 sets translationX to
			// 150.
			float left = lockButton.getLeft() + lockButton.getWidth() / (float) 2;
			float top = lockButton.getTop() + lockButton.getHeight() / (float) 2;
			ViewHelper.setTranslationX(lockButton, ev.getX() - left);
			ViewHelper.setTranslationY(lockButton, ev.getY() - top);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			lockButton.setVisibility(View.GONE);
		}
		// Translation is applied before dispatch, so the children are hit-tested with the button
		// already under the finger.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		lockButton.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Also stored in a field, and returns this so calls can be chained.
	 */
	public RoundLockView setLockButtonListener(LockEventListener lockButtonListener) {
		this.lockButtonListener = lockButtonListener;
		if (lockButton != null) {
			lockButton.setOnLockEventListener(lockButtonListener);
		}
		return this;
	}
}
