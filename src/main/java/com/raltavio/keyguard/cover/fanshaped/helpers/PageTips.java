/*
 * Builder for a short-lived tip overlay. getInstance inflates the tip layout for a container and
 * default colors are read from resources. The setters record text, icon, colors, size and display
 * time, and return this for chaining. showTips adds the view to the container, applies the
 * recorded values and posts a PageTipsDismisser on the given handler. The dismisser removes the
 * view after the display time.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;

public final class PageTips {

	/**
	 * The -1 start is replaced in the constructor, together with textColor, by resource colors;
	 * the setters override both.
	 */
	private int backgroundColor = -1;
	private String text;
	Handler handler;
	/**
	 * Milliseconds before the tip is removed: 1000 gives one second unless showTime changes it.
	 */
	private long duration = 1000L;
	private int textColor = -1;
	/**
	 * -1 means keep the layout's text size; showTips applies any other value.
	 */
	private float textSize = -1.0F;
	private ImageView iconView;
	private TextView textView;
	View tipView;
	ViewGroup container;
	private int imageRes;

	private PageTips() {
	}

	private PageTips(ViewGroup container, Handler handler) {
		this.container = container;
		this.handler = handler;
		tipView = LinearLayout.inflate(container.getContext(),
				R.layout.fanshaped_page_tips, null);
		iconView = (ImageView) tipView.findViewById(R.id.iv_tip_img);
		textView = (TextView) tipView.findViewById(R.id.tv_tip_txt);
		backgroundColor = tipView.getContext().getResources()
				.getColor(R.color.fanshpe_camera_tip_bg);
		textColor = tipView.getContext().getResources()
				.getColor(R.color.white);

	}

	public static PageTips getInstance(ViewGroup container, Handler handler) {

		return new PageTips(container, handler);
	}

	/**
	 * Takes a color value, whereas setColor takes color resource ids and resolves them.
	 */
	public final PageTips setBackgroundColor(int color) {
		this.backgroundColor = color;

		Logger.i("setBackgroundColor() -- color:" + color);
		return this;
	}

	public final PageTips setColor(int textColor, int backgroundColor) {
		this.textColor = tipView.getContext().getResources()
				.getColor(textColor);
		this.backgroundColor = tipView.getContext().getResources()
				.getColor(backgroundColor);

		return this;
	}

	public final PageTips setImage(int imageRes) {
		this.imageRes = imageRes;

		return this;
	}

	public final PageTips setText(String text) {
		this.text = text;
		return this;
	}

	public final PageTips setTextColor(int color) {
		this.textColor = color;

		Logger.i("setTextColor() -- color:" + color);
		return this;
	}

	public final PageTips setTextSize(float size) {
		this.textSize = size;
		return this;
	}

	public final PageTips showTime(long showTime) {
		this.duration = showTime;
		return this;
	}

	/**
	 * Call once per instance: the tip view cannot be added to a second parent, and the handler is
	 * null once the tip is dismissed.
	 */
	public final void showTips() {

		container.addView(tipView);

		// A null or empty text keeps whatever the layout shows.
		if (!TextUtils.isEmpty(text) && textView != null) {

			textView.setText(text);

		}

		// imageRes 0, the default, hides the icon as GONE so it takes no room.
		if (imageRes != 0) {
			if (iconView != null) {
				iconView.setVisibility(View.VISIBLE);
				iconView.setImageResource(imageRes);
			}
		} else {
			if (iconView != null) {
				iconView.setVisibility(View.GONE);
			}
		}

		Logger.i("fillContent() -- textcolor:" + textColor
				+ ", mBackgroundColor:" + backgroundColor);
		if (textView != null) {
			textView.setTextColor(textColor);
		}

		if (textSize != -1 && textView != null) {
			textView.setTextSize(textSize);
		}

		tipView.findViewById(R.id.fanshaped_pagetips_container)
				.setBackgroundColor(backgroundColor);

		handler.postDelayed(new PageTipsDismisser(this), duration);
	};

}
