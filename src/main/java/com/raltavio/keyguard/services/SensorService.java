package com.raltavio.keyguard.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.device.LightCoverDetector;

public class SensorService extends Service {
    private LightCoverDetector lightSensor = null;
    private Handler handler = new Handler();

    /**
     * Cancels any pending delayed stop and releases the light detector if one exists.
     */
    private void stopLight() {
        Logger.i("stopLight() -- lightSensorControl:" + lightSensor);
        handler.removeCallbacksAndMessages(null);
        if (lightSensor != null) {
            lightSensor.stopLightSensor();
            lightSensor = null;
        }
    }

    /**
     * Releases the light detector as stopLight does, then stops the service.
     */
    final void stopLight2() {
        stopLight();
        stopSelf();
    }

    public static void startSensorService(Context paramContext,
                                          String paramString) {
        Intent localIntent = new Intent(paramContext, SensorService.class);
        localIntent.putExtra("command", paramString);

        // The intent is sent only on models accepted by validatePhoneModel. On other models the
        // command is dropped.
        boolean isValidModel = validatePhoneModel();
        Logger.i("startSensorService() -- cmmand:" + paramString + ", validatePhoneModel:" + isValidModel);
        if (isValidModel) {
            paramContext.startService(localIntent);
        }
    }

    public static boolean validatePhoneModel() {
        String str = Build.MODEL.toLowerCase();
        Logger.i("model:" + str);

        // Accepts the exact lower-cased model "2014813", or any model starting with "hm" or
        // "20148".
        if (
                "2014813".equals(str)
                        || str.startsWith("hm")
                        || str.startsWith("20148")
                ) {
            return true;
        }

        return false;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2) {
        if (paramIntent == null) {
            return super.onStartCommand(paramIntent, paramInt1, paramInt2);
        }
        String cmd = paramIntent.getStringExtra("command");

        switch (cmd) {
            case "start":
                Logger.i("startLight");
                // Any existing detector and pending delayed stop are cleared before a new detector
                // starts; the service keeps running for it.
                stopLight();

                lightSensor = new LightCoverDetector(getBaseContext());
                lightSensor.startLightSensor();

                break;
            case "stop_delay":
                Logger.i("stopDelay()");

                // A new stop_delay replaces any earlier pending stop with one task run 3000 ms
                // later, so repeated calls push the stop back.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new SensorServiceTask(this), 3 * 1000);
                break;
            case "stop":
                stopLight2();
                break;
        }
        return super.onStartCommand(paramIntent, paramInt1, paramInt2);
    }
}
