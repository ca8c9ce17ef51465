/*
 * Static accessors over SettingsStore keys for the dot grid (screen size, dot count, offsets),
 * each with a default that applies before a value is stored.
 */
package com.raltavio.keyguard.cover.dot;

import com.raltavio.common.utils.preferences.SettingsStore;

public final class DotConfig extends SettingsStore
{
    public static float getDotCount()
    {
        return get("dotCount", 55F);
    }

    /**
     * Derived, not stored: twice the stored width over the dot count, so the width holds dotCount
     * / 2 dots. With width 1080 and 55 dots each dot is 2160 / 55 ≈ 39.3 px; before a width is
     * stored it is 0.
     */
    public static float getDotWidth()
    {
        return (2.0F * (float)getScreenWidth()) / getDotCount();
    }

    public static float getLeftOffset()
    {
        return get("leftOffset", 0.0F);
    }

    public static int getScreenHeight()
    {
        return get("screenHeight", 0);
    }

    public static int getScreenWidth()
    {
        return get("screenWidth", 0);
    }

    public static float getTopOffset()
    {
        return get("topOffset", 0.0F);
    }

    public static void setDotCount(float dotCount)
    {
        set("dotCount", dotCount);
    }

    public static void setLeftOffset(float leftOffset)
    {
        set("leftOffset", leftOffset);
    }

    public static void setScreenHeight(int screenHeight)
    {
        set("screenHeight", screenHeight);
    }

    public static void setScreenWidth(int screenWidth)
    {
        set("screenWidth", screenWidth);
    }

    public static void setTopOffset(float topOffset)
    {
        set("topOffset", topOffset);
    }
}
