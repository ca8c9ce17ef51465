/*
 * Shows a full-width text banner inside the cover that slides in, stays for a second and slides
 * out. showText starts the enter animation. When that ends, ToastEnterListener posts
 * ToastHideRunnable on the shared handler for 1000 ms later, and that runnable calls hideText.
 * hideText runs the exit animation, and ToastExitListener sets the text GONE once it finishes.
 * Tapping the banner drops the pending hide and exits at once. Every step reaches the text through
 * getChildAt(0), so the TextView added in the constructor has to stay the first child.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.CoverPanelView;

public final  class LiteToastView extends CoverPanelView {

	/**
	 * Shared with the toast listeners and the hide runnable. Each path clears it with
	 * removeCallbacksAndMessages(null), so a new showText or a tap discards any earlier pending
	 * hide.
	 */
	Handler handler = new Handler();

	public LiteToastView(Context context) {
		super(context);
		arrowSetBackground = false;
		setBackgroundResource(0);
		setRemoveAbleByLockView(false);
		final Resources resources = getResources();
		final DisplayMetrics metrics = resources.getDisplayMetrics();
		// Height is seven times the size_10 dimension, rounded; if size_10 resolves to 15.5 px,
		// the banner is 108.5, so 109 px tall.
		final int height = Math.round(resources
				.getDimension(R.dimen.size_10) * 7.0F);
		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(metrics.widthPixels,
				height);
		TextView textView = new TextView(getContext());
		final int padding = resources.getDimensionPixelOffset(R.dimen.toastPadding);
		textView.setPadding(padding, padding, padding, padding);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
		textView.setTextColor(resources.getColor(R.color.black));
		textView.setBackgroundColor(resources.getColor(R.color.toastbg));
		textView.setGravity(Gravity.CENTER);
		textView.setOnClickListener(new ToastClickListener(this));
		addView(textView, params);
	}

	public final void hideText() {
		final TextView textView = (TextView) getChildAt(0);
		textView.clearAnimation();
		final Animation loadAnimation = AnimationUtils.loadAnimation(
				getContext(), R.anim.lite_toast_top_exit);
		loadAnimation.setAnimationListener(new ToastExitListener(this));
		textView.startAnimation(loadAnimation);
	}

	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The banner starts hidden on each attach, and no hide is left over from an earlier
		// showing.
		handler.removeCallbacksAndMessages(null);
		getChildAt(0).setVisibility(View.GONE);
	}

	@Override
	public final void onCreate(Context context) {
	}

	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacksAndMessages(null);
		if (getChildCount() > 0) {
			getChildAt(0).clearAnimation();
		}
	}

	@Override
	public final void onPause() {
	}

	@Override
	public final void onRestart() {
	}
	
	public final void showText(final String text) {
		Logger.i("showText() -- text:" + text);
		TextView textView = (TextView)getChildAt(0);
		textView.clearAnimation();
		handler.removeCallbacksAndMessages(null);
		textView.setText(text);
		textView.setVisibility(View.VISIBLE);
		Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.lite_toast_top_enter);
		loadAnimation.setAnimationListener(new ToastEnterListener(this));
		textView.startAnimation(loadAnimation);
	}
}
