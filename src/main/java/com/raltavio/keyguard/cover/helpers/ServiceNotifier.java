/*
 * Builds the notification for the app's service. It uses the launcher icon and the service name
 * and status text, and tapping it opens the activity class returned by CoverLauncher.getClassBy. A
 * single instance is shared through getInstence and keeps the Context it was first created with.
 */
package com.raltavio.keyguard.cover.helpers;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.config.CoverLauncher;

public final class ServiceNotifier
{

    /**
     * Created on the first getInstence call; later calls return it and ignore their context
     * argument.
     */
    private static ServiceNotifier instance;
    private Context appContext;

    private ServiceNotifier(Context context)
    {
        appContext = context;
    }

    public static ServiceNotifier getInstence(Context context)
    {
        if (instance == null)
        {
            instance = new ServiceNotifier(context);
        }
        return instance;
    }

    public final Notification getServiceNotification()
    {
        // Both the large and small icons use R.mipmap.ic_launcher, and the ticker shows app_name.
        android.app.Notification.Builder builder = (new android.app.Notification.Builder(appContext)).setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.ic_launcher)).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(appContext.getString(R.string.keyguard_keview_service_name)).setContentText(appContext.getString(R.string.keyguard_keview_service_status)).setTicker(appContext.getString(R.string.app_name));
        Context context = appContext;
        Class launcherClass = CoverLauncher.getClassBy();
        Intent intent = new Intent(appContext, launcherClass);
        intent.setFlags(0x34220000);
        // Request code 0 with an equal intent lets PendingIntent.getActivity hand back the same
        // PendingIntent on repeated calls instead of a new one.
        return builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0)).build();
    }
}
