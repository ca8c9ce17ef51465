/*
 * One-time setup of the dot grid from the display: the first call stores screen size and a fixed
 * count of 55 dots in DotConfig, and later calls return at once.
 */
package com.raltavio.keyguard.cover.dot;

import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.raltavio.common.KApp;

public final class ScreenDotSetup
{
    private static boolean initialized = false;

    public static void count_dot_val()
    {
        if (initialized)
        {
            return;
        }
        initialized = true;

        WindowManager windowManager = (WindowManager)KApp.appContext.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // The larger side is saved as height and the smaller as width, so the grid comes out the
        // same in portrait or landscape.
        int i2 = screenWidth > screenHeight ? screenWidth : screenHeight;
        int j2 = screenWidth > screenHeight ? screenHeight : screenWidth;
        DotConfig.setScreenWidth(j2);
        DotConfig.setScreenHeight(i2);

        float f = 55F;
        com.lidroid.xutils.util.LogUtils.w("获取到的点阵配置："+ f);
        DotConfig.setDotCount(f);
        // Both offsets end up zero, being scaled by 0.
        DotConfig.setTopOffset(DotConfig.getDotWidth() * 0);
        DotConfig.setLeftOffset(DotConfig.getDotWidth() * 0);
    }
}
