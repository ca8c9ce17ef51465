package com.raltavio.keyguard.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.raltavio.common.utils.Logger;

/**
 * Base for command-driven services. Intents with action "com.raltavio.service.ctl" carry an int
 * "cmd": 0 start, 1 stop, 2 restart. Other intents go to handleCommand.
 */
public abstract class ServiceBase extends Service {

    /**
     * Static, so it is shared by all subclasses. It is set in onCreate and cleared in onDestroy.
     */
    protected static boolean serviceRunning = false;
    protected boolean restartPending = false;

    public static void hideView(Context pContext) {
        Intent localIntent = new Intent();
        localIntent.setAction("com.raltavio.Action.watch.cover.dismiss");
        pContext.sendBroadcast(localIntent);
    }

    public static void startService(Context context) {
        Logger.i("startService");
        startService(context, 0);

    }

    public static void startService(Context context, int pCmd) {
        startService(context, KeyGuardService.class, pCmd);
    }

    public static void startService(Context context, Class pClass, int pCmd) {
        Context appContext = context.getApplicationContext();
        Intent localIntent = new Intent("com.raltavio.service.ctl");
        localIntent.putExtra("cmd", pCmd);

        localIntent.setClass(appContext, pClass);

        appContext.startService(localIntent);

    }

    /**
     * Stop is sent as a start intent with SERVICE_CMD_STOP. onStartCommand then calls stopWork and
     * stopSelf.
     */
    public static void stopService(Context context) {
        startService(context, SERVICE_CMD_STOP);
    }

    protected abstract void stopWork();

    protected abstract void handleCommand(Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("服务已创建");
        ServiceBase.serviceRunning = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceBase.serviceRunning = false;
        Logger.d("服务已停止");

        // Only a restart command sets this. A fresh instance of the same class is then started
        // with SERVICE_CMD_START.
        if (restartPending) {
            Logger.d("服务准备重启");
            ServiceBase.startService(getApplicationContext(), this.getClass(),
                    SERVICE_CMD_START);
        }

    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("服务正在启动");
        Logger.d("检查服务器是否需要启动");
        // Reset on every command, so only the latest command decides whether onDestroy restarts
        // the service.
        restartPending = false;
        boolean cmdHandled = true;

        if (intent != null && "com.raltavio.service.ctl".equals(intent.getAction())) {
            // A missing "cmd" extra reads as 0, which is handled as start.
            switch (intent.getIntExtra("cmd", 0)) {
                case ServiceBase.SERVICE_CMD_STOP:
                case SERVICE_CMD_RESTART:
                    if (SERVICE_CMD_RESTART == intent
                            .getIntExtra("cmd", 0)) {
                        Logger.i("重启服务...");
                        restartPending = true;
                    }
                    stopWork();
                    stopSelf();
                    Logger.i("停掉服务.....");
                    break;
                case SERVICE_CMD_START:
                    // Dismiss the cover, then let the subclass handle the start
                    hideView(getBaseContext());
                    cmdHandled = false;
                    break;
                default:
                    cmdHandled = false;
                    break;
            }
        } else {
            cmdHandled = false;
        }
        if (!cmdHandled) {
            handleCommand(intent);
        }

        return super.onStartCommand(intent, START_STICKY, startId);
    }

    /**
     * These must match the values callers put in "cmd". 0 is also what a missing extra reads as.
     */
    public static final int SERVICE_CMD_RESTART = 2;
    public static final int SERVICE_CMD_START = 0;
    public static final int SERVICE_CMD_STOP = 1;
}
