/*
 * Static helpers that show, hide and re-brighten a CoverWindowView, choosing between two modes by
 * the floatview_type string resource. In "floatview" mode the view is added to or removed from the
 * WindowManager directly. Any other value, including "float_activity_view", starts or finishes a
 * FloatViewActivity through its static helpers.
 */
package com.raltavio.keyguard.cover;

import android.content.Context;
import android.view.WindowManager;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.FloatViewActivity;

public final class KViewWindows {
    private static void removeFromWindow(CoverWindowView view) {
        WindowManager manager = getWindowManager(view.getContext());
        // Removal is skipped when the view has no parent, so hiding twice does not call
        // removeViewImmediate on a detached view.
        if (view.getParent() != null) {
            manager.removeViewImmediate(view);
        }

    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService("window");
    }

    public static void hideKView(CoverWindowView view) {
        // Brightness is set to -1, which hands brightness back to the system, before the view is
        // removed or finished.
        updateKViewScreenBrightness(view, -1.0F);
        switch (view.getContext().getResources().getString(R.string.floatview_type)) {
            case "floatview":
                removeFromWindow(view);
                break;
            case "float_activity_view":
                FloatViewActivity.sendFinishFloatViewBroadCast(view.getContext());
                break;
            default:
                FloatViewActivity.sendFinishFloatViewBroadCast(view.getContext());
                break;
        }
    }

    public static void showKView(CoverWindowView view) {
        switch (view.getContext().getResources().getString(R.string.floatview_type)) {
            case "floatview":
                if (!view.isAttachedToWindow()) {
                    WindowManager manager = getWindowManager(view.getContext());
                    // Any parented instance is removed before addView, so the view is never added
                    // twice.
                    removeFromWindow(view);
                    WindowManager.LayoutParams param = CoverWindowView.getDisplayParam2(manager, view.getContext());
                    manager.addView(view, param);
                }
                break;
            case "float_activity_view":
                FloatViewActivity.startFloatViewActivity(view.getContext());
                break;
            default:
                FloatViewActivity.startFloatViewActivity(view.getContext());
                break;
        }
    }

    public static void updateKViewScreenBrightness(CoverWindowView view, float brightness) {
        // Views that are not in a window are ignored, because updateViewLayout requires a view
        // that was added.
        if (view != null && view.getParent() != null) {
            WindowManager windowManager = getWindowManager(view.getContext());
            WindowManager.LayoutParams params = CoverWindowView.getDisplayParam2(windowManager, view.getContext());
            params.screenBrightness = brightness;
            windowManager.updateViewLayout(view, params);
        }
    }
}
