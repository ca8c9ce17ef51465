/*
 * Gives cover panels a shared base. setWindow binds the panel to a CoverWindow, inflates the
 * panel's layout with that window's context and then calls onViewCreated, so subclasses can look
 * up child views only after that call. View lookups by id or by resource name go through the
 * inflated view. Brightness changes rebuild the window's display parameters and update the
 * container's layout.
 */
package com.raltavio.keyguard.cover;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.WindowManager;

public abstract class BaseCoverPanel implements CoverPanel {
    protected CoverWindow window;
    protected View view;
    private int layoutResId;

    public BaseCoverPanel(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public View findViewById(int viewId) {
        // Ids of zero or below, or a panel whose view has not been inflated yet, give null without
        // a lookup.
        return viewId > 0 && getView() != null ? getView().findViewById(viewId) : null;
    }

    public View findViewByName(String idName, String defType) {
        // getIdentifier returns 0 when no resource of that name and type exists, and findViewById
        // turns that into null.
        return findViewById(getContext().getResources().getIdentifier(idName, defType, getContext().getPackageName()));
    }

    public final Context getContext() {
        return window == null ? null : window.getContext();
    }

    @Override
    public final View getView() {
        return view;
    }

    protected CoverWindow getWindow() {
        return window;
    }

    public boolean getWindowState() {
        return window.isAttachedToWindow();
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void setWindow(CoverWindow window) {
        this.window = window;
        if (window != null) {
            view = View.inflate(getContext(), layoutResId, null);
            onViewCreated();
        }
    }

    @Override
    public void updateKViewScreenBrightness(float brightness) {
        WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lpKView = window.getDisplayParam(windowManager);
        lpKView.screenBrightness = brightness;
        windowManager.updateViewLayout(window.getContainer(), lpKView);
    }
}
