/*
 * Looks up resource ids by name at runtime in the calling context's own package. There is one
 * method per resource type, and all of them go through lookupResourceId. Unknown names give 0,
 * which Resources.getIdentifier returns when nothing matches. The class also wraps creating a
 * context for another package.
 */
package com.raltavio.keyguard.cover.helpers;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ResourceIdUtils
{

    public ResourceIdUtils()
    {
    }

    private static int lookupResourceId(Context context, String name, String type)
    {
        // The package name comes from the given context, so ids resolve only against that
        // package's resources.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getColorId(Context context, String name)
    {
        return lookupResourceId(context, name, "color");
    }

    /**
     * Returns null when packageName is not installed; the exception is only printed.
     */
    public static Context getContext(Context context, String packageName)
    {
        Context packageContext = null;
        try
        {
            packageContext = context.createPackageContext(packageName, 2);
        }
        catch (PackageManager.NameNotFoundException exception)
        {
            exception.printStackTrace();
        }
        return packageContext;
    }

    public static int getDrawableId(Context context, String name)
    {
        return lookupResourceId(context, name, "drawable");
    }

    public static int getId(Context context, String name)
    {
        return lookupResourceId(context, name, "id");
    }

    public static int getLayoutId(Context context, String name)
    {
        return lookupResourceId(context, name, "layout");
    }

    /**
     * Joins name and suffix with an underscore, so "cover" and "round" look up layout
     * "cover_round".
     */
    public static int getLayoutId(Context context, String name, String suffix)
    {
        return getLayoutId(context, (new StringBuilder(String.valueOf(name))).append("_").append(suffix).toString());
    }

    public static String getPackageName(Context context)
    {
        return context.getPackageName();
    }

    public static int getStringId(Context context, String name)
    {
        return lookupResourceId(context, name, "string");
    }

    public static int getStyleId(Context context, String name)
    {
        return lookupResourceId(context, name, "style");
    }
}
