/*
 * Toast helpers. Two of the entry points do nothing. One shows a short toast anchored at the
 * bottom centre with pixel offsets and a transparent background, and the other shows a plain toast
 * for a duration the caller chooses.
 */
package com.raltavio.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

public final class ToastUtils {

    public static void show(Context aContext, String aMessage) {
        // Toasts are disabled.
    }

    public static void showKToast(Context aContext, String aMessage) {
        // Toasts are disabled.
    }
    /**
     * offX and offY move the toast from the bottom-centre anchor. The default toast view keeps its
     * text, but its background is replaced with the transparent colour resource before showing.
     */
    public static void showToast(Context aContext, String aMessage, int offX, int offY) {
            android.widget.Toast toast = android.widget.Toast.makeText(aContext, aMessage, Toast.LENGTH_SHORT);

            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, offX, offY);

            View view = toast.getView();
            view.setBackgroundResource(R.color.transparent);
            toast.setView(view);

            toast.show();
    }

    /**
     * A plain toast with the platform's default look and the given duration (Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG).
     */
    public static void showToast(Context aContext, String aMessage, int duration) {
        Toast.makeText(aContext, aMessage, duration).show();
    }
}
