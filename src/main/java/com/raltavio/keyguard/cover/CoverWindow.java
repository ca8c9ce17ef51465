/*
 * Base for a cover window. The constructor inflates a root layout from the manager's context,
 * finds an inner content container, paints it black and adds top padding. It also hooks a
 * WindowAttachListener, which keeps the attached flag and calls onWindowAdded or onWindowDetached.
 * Panels are added as views that fill the content container, or the root when no inner container
 * was found. Page classes are collected through addPages, navigation is handed to the
 * CoverManager, and getDisplayParam builds WindowManager parameters sized to the screen in
 * portrait.
 */
package com.raltavio.keyguard.cover;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.settings.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class CoverWindow {
    /**
     * Written only by WindowAttachListener and read through isAttachedToWindow.
     */
    boolean attached = false;
    public CoverStateListener coverListener = null;
    public CoverManager coverManager;
    private Context context;
    private ViewGroup container;
    private ViewGroup contentContainer;
    protected Class openTargetClass;
    protected Class openActivityClass;
    /**
     * Raw list of page classes. It stays null until the first addPages call, so getPanels can
     * return null.
     */
    private List panels;

    public CoverWindow(CoverManager manager, int layoutId, int containerId) {
        coverManager = manager;
        context = manager.getContext();
        container = (ViewGroup) View.inflate(context, layoutId, null);
        if (container != null) {
            contentContainer = (ViewGroup) container.findViewById(containerId);
            container.setBackgroundResource(R.color.black);
            // The round_window_top_padding dimension is truncated to whole pixels for the top
            // padding.
            container.setPadding(0, (int) context.getResources().getDimension(R.dimen.round_window_top_padding), 0, 0);
        }

        if (container != null) {
            container.addOnAttachStateChangeListener(new WindowAttachListener(this));
        }

    }

    @SafeVarargs
    public final void addPages(Class... classes) {
        if (panels == null) {
            panels = new ArrayList();
        }

        Collections.addAll(panels, classes);
    }

    public void addView(CoverPanel panel) {
        if (panel != null && container != null) {
            // Each panel fills its parent. The panel's view must already exist, so setWindow has
            // to run on the panel before this.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (contentContainer != null) {
                contentContainer.addView(panel.getView(), params);
            } else {
                container.addView(panel.getView(), params);
            }
        }
    }

    public abstract void allPanelsIsReady();

    public ViewGroup getContainer() {
        return container;
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public Context getContext() {
        return context;
    }

    public WindowManager.LayoutParams getDisplayParam(WindowManager windowManager) {
        WindowManager.LayoutParams coverParam = new WindowManager.LayoutParams();
        ScreenSize screenSize = new ScreenSize();
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics, available from API 17, includes the system bars. Older releases fall
        // back to getMetrics.
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealMetrics(dm);
        } else {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }

        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        // The sides are reordered so the window is always short side wide and long side tall. For
        // example, a 1920x1080 landscape reading gives width 1080 and height 1920.
        if (screenWidth > screenHeight) {
            screenSize.shortSide = screenHeight;
            screenSize.longSide = screenWidth;
        } else {
            screenSize.shortSide = screenWidth;
            screenSize.longSide = screenHeight;
        }

        coverParam.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        coverParam.flags = 17303464;
        coverParam.format = 1;
        coverParam.screenOrientation = 1;
        coverParam.gravity = 8388659;
        coverParam.width = screenSize.shortSide;
        coverParam.height = screenSize.longSide;
        // A stored brightness of exactly 0.0 is treated as unset and replaced with full
        // brightness, 1.0.
        if (AppSettings.load(getContext()).get_coverwindow_brightness() != 0.0F) {
            coverParam.screenBrightness = AppSettings.load(getContext()).get_coverwindow_brightness();
        } else {
            coverParam.screenBrightness = 1.0F;
        }

        return coverParam;
    }

    public List getPanels() {
        return panels;
    }

    public void go(Class anchorClass, boolean animated, boolean clearStack) {
        coverManager.showCoverPanel(anchorClass, animated, clearStack);
    }

    public boolean isAttachedToWindow() {
        return attached;
    }

    public abstract void onWindowAdded();

    public abstract void onWindowDetached();

    public void registCoverListen(CoverStateListener listener) {
        coverListener = listener;
    }

    public void registTouchOpenView(Class targetClass, Class activityClass) {
        openTargetClass = targetClass;
        openActivityClass = activityClass;
    }
}
