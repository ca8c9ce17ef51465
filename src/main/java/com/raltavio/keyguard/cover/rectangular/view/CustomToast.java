package com.raltavio.keyguard.cover.rectangular.view;

import android.content.Context;
import android.widget.Toast;

import com.raltavio.common.view.ToastHelper;

/**
 * Toasts of the cover and settings screens, shown at the bottom in the shared ToastHelper style.
 * makeText without a duration is short; showColorTips shows the text in the given colour.
 */
public final class CustomToast {
	private final Toast toast;

	private CustomToast(Toast toast) {
		this.toast = toast;
	}

	/**
	 * A toast of its own, without text, for callers that set it up themselves.
	 */
	public CustomToast(Context context) {
		this(Toast.makeText(context, "", Toast.LENGTH_SHORT));
	}

	public static CustomToast makeText(Context context, int textRes) {
		return makeText(context, context.getResources().getText(textRes), Toast.LENGTH_SHORT);
	}

	public static CustomToast makeText(Context context, int textRes, int duration) {
		return makeText(context, context.getResources().getText(textRes), duration);
	}

	public static CustomToast makeText(Context context, CharSequence text) {
		return makeText(context, text, Toast.LENGTH_SHORT);
	}

	public static CustomToast makeText(Context context, CharSequence text, int duration) {
		return new CustomToast(ToastHelper.makeText(context, text, duration, false));
	}

	/**
	 * Shows textRes at once, in the colour resource colorRes.
	 */
	public static void showColorTips(Context context, int textRes, int colorRes) {
		ToastHelper.makeToast(context, context.getResources().getText(textRes), colorRes, -1,
				Toast.LENGTH_SHORT, false).show();
	}

	/**
	 * Hides the toast that is showing, if any.
	 */
	public static void cancelKToast() {
		ToastHelper.cancelToast();
	}

	public void setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity, xOffset, yOffset);
	}

	public void show() {
		toast.show();
	}

	public void cancel() {
		toast.cancel();
	}
}
