/*
 * Builds and shows text toasts on one shared Toast object, with a freshly styled TextView for each
 * message. makeToast uses getField and setField to reach the toast's private mTN object and its
 * mParams window parameters. It changes the window animation, type, width and brightness there
 * before returning the toast. cancel hides the toast by calling mTN's hide method through
 * invokeMethod. The show, showTop and makeText helpers only choose colors, duration and top or
 * bottom placement, then delegate to makeToast.
 */
package com.raltavio.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.settings.AppSettings;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ToastHelper {
	/**
	 * Created on the first makeToast call with that call's context and reused afterwards; each
	 * later call swaps in a new view, gravity and duration.
	 */
	private static Toast currentToast = null;

	/**
	 * Does nothing if no toast has been made yet or if mTN cannot be read.
	 */
	public static void cancel() {
		if (currentToast != null) {
			Object tnField = getField(currentToast, "mTN");
			if (tnField != null) {
				invokeMethod(tnField, "hide", new Object[0]);
			}
		}
	}

	public static void cancelToast() {
		if (currentToast != null) {
			cancel();
		}
	}

	/**
	 * Searches only fields declared by the object's own runtime class, not its superclasses; a
	 * null object, an empty name or any exception yields null.
	 */
	public static Object getField(Object obj, String name) {
		Object objValue = null;
		try {
			if (obj != null) {
				if (!TextUtils.isEmpty(name)) {
					Field field = obj.getClass().getDeclaredField(name);
					if (field != null) {
						field.setAccessible(true);
						objValue = field.get(obj);
					}
				}
			}
		} catch (Exception e) {
		}
		return objValue;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static Object invokeMethod(Object obj, String methodName,
			Object... args) {
		Method method = null;
		if (obj != null) {
			if (!TextUtils.isEmpty(methodName)) {
				// Parameter types come from the arguments' runtime classes, so a declared
				// primitive parameter will not match its boxed argument, and a null element throws
				// NullPointerException.
				Class[] paramsType = null;
				if (args != null) {
					paramsType = new Class[args.length];
					for (int i = 0; i < args.length; i++) {
						paramsType[i] = args[i].getClass();
					}
				}
				try {
					// As in getField, only the runtime class's own declared methods are searched,
					// and a missing method returns null.
					method = obj.getClass().getDeclaredMethod(methodName,
							paramsType);
				} catch (NoSuchMethodException e) {
					return null;
				}
				if (method != null) {
					method.setAccessible(true);
					Object objReturn = null;
					try {
						// Access and target exceptions are swallowed, so null is returned both for
						// void methods and for failed calls.
						objReturn = method.invoke(obj, args);
					} catch (IllegalAccessException e) {
					} catch (InvocationTargetException e) {
					}
					return objReturn;
				}
			}
		}
		return null;
	}

	public static Toast makeText(Context context, CharSequence text,
			int duration, boolean isTop) {
		// Text uses the black color resource and the background uses the toastbg resource.
		return makeToast(context, text, R.color.black, R.color.toastbg,
				duration, isTop);
	}

	public static Toast makeToast(Context context, CharSequence text,
			int color, int bgColor) {
		return makeToast(context, text, color, bgColor, Toast.LENGTH_SHORT, false);
	}

	public static Toast makeToast(Context context, CharSequence text,
			int color, int bgColor, int duration, boolean isTop) {
		if (currentToast == null) {
			currentToast = new Toast(context);
		}
		TextView textView = new TextView(context);
		textView.setText(text);
		int padding = context.getResources().getDimensionPixelOffset(
				R.dimen.toastPadding);
		textView.setPadding(padding, padding, padding, padding);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		textView.setBackgroundColor(-16777216);
		textView.setTextColor(context.getResources()
				.getColor(R.color.toasttext));
		// -1 keeps the toasttext color; any other value is read as a color resource id.
		if (color != -1) {
			textView.setTextColor(context.getResources().getColor(color));
		}
		textView.setBackgroundColor(context.getResources().getColor(
				R.color.toastbg));
		// -1 keeps the toastbg color; otherwise bgColor is applied as a background resource, so it
		// may name a drawable as well as a color.
		if (bgColor != -1) {
			textView.setBackgroundResource(bgColor);
		}
		textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		// Tapping the text hides the toast early through cancel.
		textView.setOnClickListener(new ToastCancelClickListener());
		currentToast.setView(textView);
		currentToast.setGravity((isTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL, 0, 0);
		currentToast.setDuration(duration);
		// The window changes below need Toast's private TN object; if it cannot be read, the toast
		// keeps its default window settings.
		Object objTN = getField(currentToast, "mTN");
		Logger.d("mTN is null:" + (objTN == null));
		if (objTN != null) {
			Object params = getField(objTN, "mParams");
			Logger.d("mParams是否是系统窗口的:" + (params instanceof LayoutParams));
			// Proceeds only when mParams is a WindowManager.LayoutParams; null also fails this
			// check.
			if (!(params == null || !(params instanceof LayoutParams))) {
				LayoutParams windowParams = (LayoutParams) params;
				windowParams.windowAnimations = isTop ? R.style.Lite_Animation_TopToast
						: R.style.Lite_Animation_Toast;
				// The same window type that KDialog uses by default.
				windowParams.type = LayoutParams.TYPE_SYSTEM_ERROR;
				WindowManager wm = (WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE);
				DisplayMetrics metrics = new DisplayMetrics();
				// From API 17, real metrics include the areas taken by system decorations, so the
				// toast spans the full physical width.
				if (Build.VERSION.SDK_INT >= 17) {
					wm.getDefaultDisplay().getRealMetrics(metrics);
				} else {
					wm.getDefaultDisplay().getMetrics(metrics);
				}
				windowParams.width = metrics.widthPixels;
				// Brightness comes from AppSettings.get_coverwindow_brightness, the same value
				// KDialog applies to its windows.
				windowParams.screenBrightness = AppSettings.load(context)
						.get_coverwindow_brightness();
				setField(objTN, "mParams", windowParams);
			}
		}
		return currentToast;
	}

	public static void setField(Object obj, String name, Object fieldValue) {
		try {
			if (obj != null) {
				if (!TextUtils.isEmpty(name)) {
					Field field = obj.getClass().getDeclaredField(name);
					if (field != null) {
						field.setAccessible(true);
						field.set(obj, fieldValue);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Short toast at the bottom with makeText's default colors.
	 */
	public static void show(Context context, CharSequence text) {
		makeText(context, text, Toast.LENGTH_SHORT, false).show();
	}

	public static void show(Context context, CharSequence text, int color,
			int bgColor) {
		makeToast(context, text, color, bgColor, Toast.LENGTH_SHORT, false).show();
	}

	/**
	 * Short toast at the top, using the top-toast window animation.
	 */
	public static void showTop(Context context, CharSequence text) {
		makeText(context, text, Toast.LENGTH_SHORT, true).show();
	}
}
