package com.raltavio.keyguard.cover.side.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.cover.side.activities.SideColors;

/**
 * ImageView tinted to the side cover's background style: its image is drawn through the colour
 * matrix SideColors gives for StyleSettings.getSideBgColor(). setColor shows another image in the
 * same tint.
 */
public class ColorAutoImageView extends ImageView {

	public ColorAutoImageView(Context context) {
		super(context);
		applyColor();
	}

	public ColorAutoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyColor();
	}

	public ColorAutoImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyColor();
	}

	/**
	 * Shows the drawable resId tinted to the current side style.
	 */
	public void setColor(int resId) {
		setImageResource(resId);
		applyColor();
	}

	/**
	 * Reads the side style again and tints the current image with it.
	 */
	public void applyColor() {
		ColorMatrix matrix = new ColorMatrix(SideColors.getColorArray(StyleSettings.getSideBgColor()));
		setColorFilter(new ColorMatrixColorFilter(matrix));
	}
}
