/*
 * Shows text as a looping dot-matrix animation set as the view's background. setText splits the
 * text into tokens: runs of one or two CJK ideographs and whitespace-separated words. Two adjacent
 * ASCII tokens share a frame. Each frame is a TextDotShape held for 2000 ms. The size is a ratio
 * times DotConfig's dot width, or the full screen size when no ratio is set.
 */
package com.raltavio.keyguard.cover.dot;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.raltavio.keyguard.StyleableAttrs;

import java.util.ArrayList;

public class DotPhoneNameView extends ImageView {
	private static final String TAG = DotPhoneNameView.class.getSimpleName();
	
	/**
	 * The ratios are in dots, and -1 means the axis takes the full screen dimension.
	 */
	float widthRatio = -1;
	float heightRatio = -1;

	public DotPhoneNameView(Context context) {
		super(context);
		readAttributes(context, null);
	}

	public DotPhoneNameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public DotPhoneNameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.DotPhoneNameView);
			this.widthRatio = a.getFloat(0, -1);
			this.heightRatio = a.getFloat(1, -1);
			a.recycle();
		}
	}

	/**
	 * Only the first character is checked. Callers pass only non-empty tokens, because the split
	 * can produce an empty string only at position 0, which is skipped and never looked ahead to.
	 */
	private static boolean isNonAscii(String text) {
		return text.charAt(0) >= 0x80;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This truncates instead of rounding. For example, a ratio of 20 with a dot width of 3.5
		// gives 70 pixels.
		final int width = widthRatio <= 0 ? DotConfig.getScreenWidth() : (int) (widthRatio * DotConfig.getDotWidth());
		final int height = heightRatio <= 0 ? DotConfig.getScreenHeight() : (int)(heightRatio * DotConfig.getDotWidth());

		setMeasuredDimension(width, height);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			this.play();
		}
	}

	public void play() {
		Drawable bg = this.getBackground();
		// Only a background set by setText, which is an AnimationDrawable, is started. Any other
		// background is left alone.
		if (bg != null && bg instanceof AnimationDrawable) {
			try {
				((AnimationDrawable) bg).start();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	public void setText(String text) {
		Log.i("DotPhoneNameView", "准备拆分:" + text);
		ArrayList value = new ArrayList();
		// For example, "ab 中文字 cd ef" becomes the tokens ab, 中文, 字, cd and ef. Longer ideograph
		// runs are cut into pieces of at most two characters.
		text = text.replaceAll("([\\u4E00-\\u9FA5]{1,2})", " $1 ");
		String[] parts = text.split("[\\s]+");
		// From here text is only used to build the log message, and the parts array stays
		// unchanged.
		text += "拆分为:";
		for(String part:parts) {
			text += part + ",";
		}
		Log.i("DotPhoneNameView", text);
		for(int index=0;index<parts.length;index++) {
			if (! TextUtils.isEmpty(parts[index])) {
				final boolean isNonAscii = isNonAscii(parts[index]);
				String[] parts_ = new String[]{parts[index], ""};
				// Pairing happens only when both this token and the next one start with an ASCII
				// character. In the example this gives frames [ab,""], [中文,""], [字,""] and
				// [cd,ef].
				if ( (!isNonAscii) && (index < (parts.length-1)) && (!isNonAscii(parts[index+1])) ) {
					index++;
					parts_[1] = parts[index];
				}
				value.add(parts_);
			}
		}
		AnimationDrawable animation = new AnimationDrawable();
		animation.setOneShot(false);
		for(String[] ary:(ArrayList<String[]>) value) {
			Log.i(TAG, ary[0] + "," + ary[1]);
			// Each frame shows for 2000 ms, and the animation loops because it is not one-shot.
			animation.addFrame(new ShapeDrawable(new TextDotShape(ary[0], ary[1])), 2000);
		}
		this.setBackground(animation);
	}
}
