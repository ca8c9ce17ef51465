package com.raltavio.common.utils.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WeatherReceiver extends BroadcastReceiver {
    final WeatherUpdater updater;

    WeatherReceiver(WeatherUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "cc.pelbedor.common.weatherNeedUpdate":
                updater.obtainMessage(WeatherUpdater.RECEIVE_WEATHER_RETRY).sendToTarget();
                break;
            case "cc.pelbedor.common.weatherUpdateSettingChanged":
                if (updater.alarmManager != null) {
                    updater.alarmManager.cancel(updater.updatePendingIntent);
                    updater.alarmManager = null;
                }
                updater.obtainMessage(WeatherUpdater.RECEIVE_WEATHER_START).sendToTarget();
                break;
        }
    }
}
