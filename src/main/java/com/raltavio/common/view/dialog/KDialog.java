/*
 * Base Dialog that sets up its window during construction. It applies dialogGravity and, unless
 * the requested type is TYPE_SYSTEM_ALERT, sets the window type and the stored brightness.
 * setKDialogWidthHeight later sizes the window and sets its vertical offset from screen and
 * resource dimensions. setKdialogTop overrides just that offset. Subclasses use the
 * application-context inflater for their content.
 */
package com.raltavio.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.MiscUtils;
import com.raltavio.keyguard.settings.AppSettings;

/**
 * 基类
 *
 */
public class KDialog extends Dialog {
    /**
     * Used for resource and system-service lookups in the sizing methods.
     */
    public Context context;
    /**
     * Read when initWindow runs during construction and again by setKDialogWidthHeight;
     * setDialogGravity only affects the later use.
     */
    protected int dialogGravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    protected LayoutInflater inflater = null;
    /**
     * Field initializers run after Dialog's constructor returns, so constructors that take a type
     * assign it before initWindow reads it.
     */
    protected int windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

    public KDialog(Context context) {
        super(context, R.style.myDialogTheme);
        this.context = context;
        initWindow();
        inflater = (LayoutInflater) context.getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public KDialog(Context context, int windowType) {
        super(context, R.style.myDialogTheme);
        this.windowType = windowType;
        this.context = context;
        initWindow();
        inflater = (LayoutInflater) context.getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public KDialog(Context context, int windowType, int then) {
        // then is passed as Dialog's theme resource in place of myDialogTheme.
        super(context, then);
        this.windowType = windowType;
        this.context = context;
        initWindow();
        inflater = (LayoutInflater) context.getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 注意窗口属性设置
     */
    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(dialogGravity);
        // With TYPE_SYSTEM_ALERT, the window keeps the type it already has and the brightness
        // setting is skipped.
        if (windowType != WindowManager.LayoutParams.TYPE_SYSTEM_ALERT) {
            lp.type = windowType;
            //屏幕亮度
            lp.screenBrightness = AppSettings.load(getContext()).get_coverwindow_brightness();
        }
        window.setAttributes(lp);
    }

    public void setDialogGravity(int gravity) {
        this.dialogGravity = gravity;
    }

    public void setKDialogWidthHeight(int width, int height) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(this.dialogGravity);

        // MATCH_PARENT becomes an explicit pixel width: the screen width minus the margin
        // dimension on both sides, e.g. 1080 − 2 × 24 = 1032.
        if (width == WindowManager.LayoutParams.MATCH_PARENT) {
            lp.width = MiscUtils.getScreenWidth(context)
                    - (int) context.getResources().getDimension(
                    R.dimen.kview_dialog_match_parent_margin) * 2;
        } else {
            lp.width = width;
        }
        lp.height = height;

        // h is the reference height for the offset: the coverview_heihgt dimension, or the full
        // display height when the requested height is larger.
        int h = (int) getContext().getResources().getDimension(R.dimen.coverview_heihgt);

        if (height > h) {
            Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            h = d.getHeight();
        }
        // For explicit heights, y is set to (h − height) / 2, e.g. h 800 and height 400 give y
        // 200. MATCH_PARENT and WRAP_CONTENT are negative constants, so they never pass the
        // larger-than check and get y 0.
        if (height != WindowManager.LayoutParams.MATCH_PARENT
                && height != WindowManager.LayoutParams.WRAP_CONTENT) {
            lp.y = (h - height) / 2;
        } else {
            lp.y = 0;
        }
        if (lp.width == WindowManager.LayoutParams.MATCH_PARENT) {
            lp.horizontalMargin = context.getResources().getDimension(
                    R.dimen.kview_dialog_match_parent_margin);
        } else {
            lp.horizontalMargin = 0;
        }

        getWindow().setAttributes(lp);
        Logger.i("setKDialogWidthHeight() -- width:" + width + ", "
                + " height:" + height + ", lp.width:" + lp.width
                + ", lp.height:" + lp.height);
    }

    /**
     * 设置弹出框距离屏幕顶部的高度
     */
    public final void setKdialogTop(int top) {
        // Only y changes, and any y from setKDialogWidthHeight is replaced, so call this
        // afterwards.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.y = top;
        getWindow().setAttributes(lp);
    }

    public void setView(int resId) {
        this.setContentView(resId);
    }

    public void setView(View view) {
        this.setContentView(view);
    }
}
