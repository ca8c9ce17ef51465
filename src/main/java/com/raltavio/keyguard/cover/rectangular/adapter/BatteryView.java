/*
 * Builds a status-bar battery indicator from the statusbar_battery layout and redraws it on each
 * onBatteryChanged call. The constructor measures the level mask once, and those sizes decide for
 * the life of the object whether the level scales the mask's height or its width. It then draws a
 * starting state of level 80 with the plug icon hidden. Callers add the view from getBatteryView
 * to their own layout.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

public final class BatteryView {
    private Context context;
	private View batteryView;
	private ImageView plugIcon;
	private ImageView levelMask;
	private TextView levelText;
	private int maskHeight;
	private int maskWidth;

	public BatteryView(Context context) {
	    this.context = context;
		batteryView = LinearLayout.inflate(this.context,
				R.layout.statusbar_battery, null);
		plugIcon = (ImageView) batteryView
				.findViewById(R.id.state_bar_battery_plug);
		levelMask = (ImageView) batteryView
				.findViewById(R.id.state_bar_battery_mask);
		levelText = (TextView) batteryView
				.findViewById(R.id.state_bar_battery_text);
		// Mode 0 is MeasureSpec.UNSPECIFIED, so the mask reports its natural size before it is
		// attached to any parent.
		levelMask.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
				View.MeasureSpec.makeMeasureSpec(0, 0));
		maskHeight = levelMask.getMeasuredHeight();
		maskWidth = levelMask.getMeasuredWidth();
		onBatteryChanged(80, 3);
	}

	public final View getBatteryView() {
		return batteryView;
	}

	public final void onBatteryChanged(int batteryLevel, int batteryPlug) {
		int iconRes = -1;
		// 1 and 4 show the ac drawable and 2 the usb drawable; 3 and any other value leave iconRes
		// at -1, which hides the icon.
		switch (batteryPlug) {
		case 1:
			iconRes = R.drawable.state_bar_battery_ac;
			break;
		case 2:
			iconRes = R.drawable.state_bar_battery_usb;
			break;
		case 4:
			iconRes = R.drawable.state_bar_battery_ac;
			break;
		case 3:
			iconRes = -1;
			break;
		default:
			iconRes = -1;
			break;
		}

		if (iconRes != -1) {
			plugIcon.setImageResource(iconRes);
			plugIcon.setVisibility(View.VISIBLE);
		} else {
			plugIcon.setVisibility(View.GONE);
		}
		final int levelPx = (int) context.getResources()
				.getDimension(R.dimen.statusbar_battery_level_height);
		int levelPercent = batteryLevel;

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) levelMask
				.getLayoutParams();
		if (levelPercent <= 20) {
			levelMask.setImageResource(R.drawable.battery_level_warm);
		} else {
			levelMask.setImageResource(R.drawable.battery_level);
		}
		if (maskHeight > maskWidth) {
			// Integer math truncates: with levelPx 20 and a level of 45, 20*45/100 gives 9 pixels.
			layoutParams.height = levelPx * levelPercent / 100;
		} else {
			layoutParams.width = levelPx * levelPercent / 100;
		}
		levelMask.setLayoutParams(layoutParams);
		levelText.setText(levelPercent + "%");
	}
}
