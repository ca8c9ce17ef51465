package com.raltavio.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small red badge pinned to a corner of a target view. The target is moved into a FrameLayout
 * that takes its place (same index and layout params) and the badge is laid over it. The badge
 * starts hidden; show() and hide() toggle it.
 */
public class BadgeTipView extends TextView {
	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;
	public static final int POSITION_CENTER = 5;

	private int badgePosition = POSITION_TOP_RIGHT;

	public BadgeTipView(Context context, View target) {
		super(context);
		setTypeface(Typeface.DEFAULT_BOLD);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		setGravity(Gravity.CENTER);
		int padH = dip(5);
		int padV = dip(1);
		setPadding(padH, padV, padH, padV);
		float r = dip(8);
		ShapeDrawable background = new ShapeDrawable(new RoundRectShape(
				new float[] { r, r, r, r, r, r, r, r }, null, null));
		background.getPaint().setColor(Color.parseColor("#CCFF0000"));
		setBackgroundDrawable(background);
		setVisibility(View.GONE);
		if (target != null) {
			attachTo(target);
		}
	}

	private int dip(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	private void attachTo(View target) {
		ViewParent parent = target.getParent();
		FrameLayout container = new FrameLayout(getContext());
		if (parent instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(target);
			ViewGroup.LayoutParams lp = target.getLayoutParams();
			group.removeView(target);
			group.addView(container, index, lp);
		}
		container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		container.addView(this);
		applyPosition();
	}

	/**
	 * One of the POSITION_ constants; 2 is the top-right corner.
	 */
	public void setBadgePosition(int position) {
		badgePosition = position;
		applyPosition();
	}

	private void applyPosition() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		switch (badgePosition) {
		case POSITION_TOP_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			break;
		case POSITION_BOTTOM_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
		case POSITION_BOTTOM_RIGHT:
			lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		case POSITION_CENTER:
			lp.gravity = Gravity.CENTER;
			break;
		case POSITION_TOP_RIGHT:
		default:
			lp.gravity = Gravity.RIGHT | Gravity.TOP;
			break;
		}
		setLayoutParams(lp);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
