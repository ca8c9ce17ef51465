package com.raltavio.keyguard.cover.rectangular.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

/**
 * Title bar: a back button on the left, the title in the middle and a right (home) button. Both
 * buttons stay hidden until a listener is given for them. The default button images are drawn
 * here (a chevron and a house); setBackBtn/setRightBtn take an image resource instead, or -1 to
 * keep the current image.
 */
public class Header extends RelativeLayout {
	private final ImageButton backButton;
	private final ImageButton rightButton;
	private final TextView titleView;

	public Header(Context context) {
		this(context, null);
	}

	public Header(Context context, AttributeSet attrs) {
		super(context, attrs);
		int buttonSize = dip(48);
		setMinimumHeight(buttonSize);

		backButton = new ImageButton(context);
		backButton.setId(R.id.header_back);
		backButton.setBackgroundColor(Color.TRANSPARENT);
		backButton.setImageDrawable(new GlyphDrawable(false, dip(24)));
		backButton.setVisibility(View.GONE);
		LayoutParams backParams = new LayoutParams(buttonSize, buttonSize);
		backParams.addRule(ALIGN_PARENT_LEFT);
		backParams.addRule(CENTER_VERTICAL);
		addView(backButton, backParams);

		rightButton = new ImageButton(context);
		rightButton.setId(R.id.header_home);
		rightButton.setBackgroundColor(Color.TRANSPARENT);
		rightButton.setImageDrawable(new GlyphDrawable(true, dip(24)));
		rightButton.setVisibility(View.GONE);
		LayoutParams rightParams = new LayoutParams(buttonSize, buttonSize);
		rightParams.addRule(ALIGN_PARENT_RIGHT);
		rightParams.addRule(CENTER_VERTICAL);
		addView(rightButton, rightParams);

		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setGravity(Gravity.CENTER);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(CENTER_IN_PARENT);
		titleParams.leftMargin = buttonSize;
		titleParams.rightMargin = buttonSize;
		addView(titleView, titleParams);
	}

	private int dip(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public CharSequence getTitle() {
		return titleView.getText();
	}

	public void setBackBtn(int imageRes, View.OnClickListener listener) {
		setButton(backButton, imageRes, listener);
	}

	public void setRightBtn(int imageRes, View.OnClickListener listener) {
		setButton(rightButton, imageRes, listener);
	}

	private static void setButton(ImageButton button, int imageRes, View.OnClickListener listener) {
		if (imageRes != -1) {
			button.setImageResource(imageRes);
		}
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
	}

	/**
	 * Background resource of the bar; 0 removes the background.
	 */
	public void setBackground(int resId) {
		setBackgroundResource(resId);
	}

	/**
	 * White button image drawn with a path: a left chevron (back) or a house (home).
	 */
	static final class GlyphDrawable extends Drawable {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final boolean house;
		private final int size;

		GlyphDrawable(boolean house, int size) {
			this.house = house;
			this.size = size;
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(Math.max(2f, size / 10f));
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeJoin(Paint.Join.ROUND);
		}

		@Override
		public void draw(Canvas canvas) {
			float l = getBounds().left, t = getBounds().top;
			float w = getBounds().width(), h = getBounds().height();
			Path path = new Path();
			if (house) {
				path.moveTo(l + w * 0.15f, t + h * 0.5f);
				path.lineTo(l + w * 0.5f, t + h * 0.18f);
				path.lineTo(l + w * 0.85f, t + h * 0.5f);
				path.moveTo(l + w * 0.25f, t + h * 0.42f);
				path.lineTo(l + w * 0.25f, t + h * 0.85f);
				path.lineTo(l + w * 0.75f, t + h * 0.85f);
				path.lineTo(l + w * 0.75f, t + h * 0.42f);
			} else {
				path.moveTo(l + w * 0.65f, t + h * 0.15f);
				path.lineTo(l + w * 0.3f, t + h * 0.5f);
				path.lineTo(l + w * 0.65f, t + h * 0.85f);
			}
			canvas.drawPath(path, paint);
		}

		@Override
		public int getIntrinsicWidth() {
			return size;
		}

		@Override
		public int getIntrinsicHeight() {
			return size;
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			paint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
