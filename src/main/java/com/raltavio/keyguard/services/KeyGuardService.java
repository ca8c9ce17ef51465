package com.raltavio.keyguard.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.Monitor;
import com.raltavio.common.utils.call.BatteryMonitor;
import com.raltavio.common.utils.call.CallStateMonitor;
import com.raltavio.common.utils.call.ScreenReceiverMonitor;
import com.raltavio.common.utils.device.WatchCoverController;
import com.raltavio.common.utils.music.MusicPlayer;
import com.raltavio.common.utils.music.PlayerManager;
import com.raltavio.common.utils.network.NetworkMonitor;
import com.raltavio.common.utils.preferences.DisplaySettings;
import com.raltavio.common.utils.weather.WeatherUpdater;
import com.raltavio.keyguard.cover.CoverWindowView;
import com.raltavio.keyguard.cover.helpers.ServiceNotifier;
import com.raltavio.keyguard.cover.rectangular.RectangularCoverView;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Main keyguard service. Each non-player start command starts its monitors and the controller.
 * onDestroy stops them and clears the static state.
 */
public class KeyGuardService extends ServiceBase {

    private KeyguardScreenHandler controller;

    static Handler handler;

    private static KeyGuardService instance = null;

    public static boolean running = false;

    private Map listeners;

    /**
     * Monitors are built by reflection, so each class needs a public constructor taking a Context.
     * Any failure is logged and yields null.
     */
    private Monitor createListener(Class c) {
        if (c == null) {
            Logger.d("创建监听器的对象class为空。");
            return null;
        }
        Logger.d("创建监听器：" + c.getName());
        try {
            Constructor con = c.getConstructor(Context.class);
            Monitor l = (Monitor) con.newInstance(getApplicationContext());
            return l;
        } catch (Exception e) {
            Logger.d("失败:" + e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Monitors are keyed by class, so starting one that is already running does nothing. A monitor
     * is stored only if start() returns without throwing, so a failed one is tried again on the
     * next start command.
     */
    private void startListener(Class c) {
        if (listeners == null) {
            listeners = new HashMap();
        }
        Logger.d("启动" + c.getName());
        Monitor l = (Monitor) listeners.get(c);
        if (l != null) {
            Logger.d("监听已在启动列表中，无需再次启动");
            return;
        }
        l = createListener(c);
        if (l != null)
            try {
                l.start();
                listeners.put(c, l);
            } catch (Exception e) {
                Logger.d("失败");
                Logger.e(e);
            }
        else {
            Logger.d("要启动的监听器对象为空。");
        }
    }

    @Override
    protected final void stopWork() {
        controller.stopListener();
    }

    @Override
    protected final void handleCommand(Intent paramIntent) {
        boolean isPlayerCtl;
        String cmd;
        String appName;
        Logger.d("判断是否音乐播放控制命令");
        // The music play-command action goes to the player registered for the "app" extra. Command
        // strings other than the four listed have no effect.
        if ((paramIntent != null)
                && ("cc.pelbedor.kview.music.playcommand".equals(paramIntent
                .getAction()))) {
            // A player command never starts the listeners, even when no player handles it
            isPlayerCtl = true;
            cmd = paramIntent.getStringExtra("command");
            appName = paramIntent.getStringExtra("app");
            // No monitor runs yet when a play command is the service's first intent.
            PlayerManager pm = listeners == null ? null : (PlayerManager) listeners
                    .get(PlayerManager.class);
            MusicPlayer p = null;
            if (pm != null) {
                p = pm.getPlayer(appName);
            } else {
                Logger.d("是，但播放器对象为空。");
            }
            if (p != null) {
                switch (cmd) {
                    case "next":
                        p.next();
                        break;
                    case "previous":
                        p.previous();
                        break;
                    case "togglepause":
                        p.togglepause(controller.isMusicPlaying());
                        break;
                    case "repeat":
                        p.changemode();
                        break;
                }
                Logger.d("是");
            }
        } else {
            Logger.d("不是播放器命令");
            isPlayerCtl = false;
        }
        // Every other start, including a null intent, runs all of these. Monitors already in the
        // map are skipped, so repeated starts are cheap.
        if (!isPlayerCtl) {
            startListener(WatchCoverController.class);
            startListener(CallStateMonitor.class);
            startListener(ScreenReceiverMonitor.class);
            startListener(NetworkMonitor.class);
            startListener(WeatherUpdater.class);
            startListener(BatteryMonitor.class);
            startListener(PlayerManager.class);
            controller.startListener();

            // The started broadcast goes out only after the monitors and the controller are
            // running.
            sendBroadcast(new Intent("com.raltavio.keyguard.service.started"));
            if (DisplaySettings.isShowNotificationIcon(true)) {
                showNotification(true);
            }
        }
    }

    /**
     * One shared cover window. It is created lazily from the current service instance and cleared
     * in onDestroy.
     */
    private static CoverWindowView coverWindow = null;

    /**
     * Synchronized, so concurrent callers get the same view. The view is built from instance, so
     * instance must already be set.
     */
    public static synchronized CoverWindowView getCoverWindowInstance() {
        if (null == coverWindow) {
            Logger.e("getCoverWindowInstance() -- CoverWindow 为空，所以创建一个新的对象");
            coverWindow = new RectangularCoverView(instance);
        }

        return coverWindow;
    }

    @Override
    public IBinder onBind(Intent paramIntent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // instance is set before the switch below because getCoverWindowInstance builds the view
        // from it.
        instance = this;
        running = true;

        int appStyle = CoverHelper.getCoverType();
        Logger.i("initHandler() -- app_style:" + appStyle);

        // Cover types 1, 4 and 7 get a WatchCoverHandler over the shared cover window. The other
        // listed types get a KeyguardHandler.
        switch (appStyle) {
            case 1:
            case 4:
            case 7:
                Logger.i("initHandler() -- cover window");
                WatchCoverHandler tempHandler = new WatchCoverHandler(getCoverWindowInstance(), this);
                controller = tempHandler;

                break;
            case 10:
            case 11:
            case 12:
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
                controller = new KeyguardHandler(this);
                break;
        }

    }

    @Override
    public void onDestroy() {
        if (listeners != null) {
            // The keys are copied to an array before the loop. A monitor whose stop() throws is
            // logged and the remaining monitors are still stopped.
            Class classes[] = (Class[]) listeners.keySet().toArray(
                    new Class[listeners.size()]);
            for (Class class1 : classes) {
                if (listeners.get(class1) != null) {
                    Monitor l = (Monitor) listeners.get(class1);
                    if (l != null) {
                        Logger.d("停止" + l.getClass().getName());
                        try {
                            l.stop();
                        } catch (Exception e) {
                            Logger.d("失败");
                            Logger.d(e.getLocalizedMessage());
                        }
                    }
                }
            }
            listeners.clear();
            listeners = null;
        }

        // The controller is stopped before the cover window is destroyed.
        controller.stopListener();
        controller = null;
        running = false;

        if (coverWindow != null) {
            coverWindow.destoryCoverWindow();
        }
        // Clearing the statics keeps a later getCoverWindowInstance from reusing this destroyed
        // service.
        coverWindow = null;
        instance = null;
        super.onDestroy();
        stopForeground(true);

        // The stopped broadcast is sent only after all teardown is done.
        sendBroadcast(new Intent("com.raltavio.keyguard.service.stopped"));
        System.gc();
    }

    /**
     * isInteractive replaces isScreenOn from API 20. The string "power" is the value of
     * Context.POWER_SERVICE.
     */
    public static boolean isScreenOn(Context context) {
        PowerManager localPowerManager = (PowerManager) context
                .getSystemService("power");
        if (android.os.Build.VERSION.SDK_INT >= 20) {
            return localPowerManager.isInteractive();
        } else {
            return localPowerManager.isScreenOn();
        }
    }

    /**
     * Foreground id 0x200 is used in both cases. Only a true flag supplies the service
     * notification.
     */
    public void showNotification(boolean notify) {
        if (instance != null) {
            if (notify)
                instance.startForeground(0x200,
                        ServiceNotifier.getInstence(this)
                                .getServiceNotification());
            else
                instance.startForeground(0x200, null);
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, so the first caller needs one. Removing
     * pending callbacks makes rapid calls collapse into one task, run 100 ms after the last call.
     */
    public static void restartFloatView(Context con) {
        if (handler == null)
            handler = new Handler();
        Log.e(KeyGuardService.class.getSimpleName(), "restartFloatView()");
        FloatViewRestartTask fvt = new FloatViewRestartTask(con);

        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(fvt, 100);
    }

    public static void restart(Context context) {
        new ServiceKeepAliveManager(context).restartService();
    }


}
