/*
 * A TextView that draws its text turned a quarter turn. Measuring and the frame swap width and
 * height, and draw rotates the canvas so the text fills the tall slot. Bottom vertical gravity
 * selects the opposite turn and is reset to top.
 */
package com.raltavio.keyguard.cover.simplefull.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class VerticalTextView extends TextView {

	final boolean rotateLeft;

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int gravity = getGravity();
		if (Gravity.isVertical(gravity)
				&& (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
			setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK)
					| Gravity.TOP);
			rotateLeft = false;
		} else {
			rotateLeft = true;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The specs go in swapped and the result comes back swapped: if the text measures 300 wide
		// by 40 tall, the view reports 40 by 300.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		// The frame is stored swapped again, so getWidth and getHeight in draw give the text's
		// unrotated size.
		return super.setFrame(l, t, l + (b - t), t + (r - l));
	}

	@Override
	public void draw(Canvas canvas) {
		if (rotateLeft) {
			canvas.translate(getHeight(), 0);
			canvas.rotate(90);
		} else {
			canvas.translate(0, getWidth());
			canvas.rotate(-90);
		}
		// This clip is in rotated coordinates, and REPLACE discards the parent's clip instead of
		// intersecting with it.
		canvas.clipRect(0, 0, getWidth(), getHeight(), Region.Op.REPLACE);
		super.draw(canvas);
	}

}
