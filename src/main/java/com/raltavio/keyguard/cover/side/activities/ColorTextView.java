/*
 * TextView whose text color comes from the configured side background type, mapped through
 * SideColors.getColor. Both constructors apply it once, so a later setting change shows only after
 * setTextColor(Context) is called again.
 */
package com.raltavio.keyguard.cover.side.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.preferences.StyleSettings;

public class ColorTextView extends TextView {

	public ColorTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextColor(context);
	}


	public ColorTextView(Context context) {
		super(context);
		setTextColor(context);
	}

	public void setTextColor(Context context){
		Logger.e("setTextColor-------------");
		super.setTextColor(SideColors.
				getColor(context, StyleSettings.getSideBgColor()));
	}

}
