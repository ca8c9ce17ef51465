package com.raltavio.keyguard.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started-only service that forwards each start intent's action, and the class in its "clazz"
 * extra, to an ActionDispatcher.
 */
public class BackgroundService extends Service {

    private ActionDispatcher executor = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // One dispatcher per service instance. onDestroy hands it destory().
        if (executor == null) {
            executor = new ActionDispatcher();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (executor != null) {
            executor.destory();
        }

    }

    @Override
    public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2) {

        if (paramIntent != null) {
            executor.excuteByAction(paramIntent.getAction(),
                    ((Class<?>) paramIntent.getExtras().get("clazz")));
        }

        return super.onStartCommand(paramIntent, paramInt1, paramInt2);
    }
}
