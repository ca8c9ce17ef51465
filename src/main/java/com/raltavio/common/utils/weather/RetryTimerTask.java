package com.raltavio.common.utils.weather;

import android.location.Location;
import android.location.LocationManager;

import com.raltavio.common.utils.Logger;

import java.util.TimerTask;

final class RetryTimerTask extends TimerTask {
    final WeatherUpdater updater;

    RetryTimerTask(WeatherUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void run() {
        //得到天气数据
        Logger.w("------startReTryTimer----------");
        if (updater.locationListener != null) {
            try {
                updater.locationManager.removeUpdates(updater.locationListener);
            } catch (SecurityException e) {
                e.printStackTrace();
                updater.obtainMessage(WeatherUpdater.RECEIVE_WEATHER_STOP).sendToTarget();
            }
            updater.locationListener = null;
        }
        Location location = updater.findLastLocation();
        if (location == null) {
            if (updater.locationListener == null) {
                Logger.d("getLocation()-----最后地址不存在,监听地址变化");

                try {
                    // the timer thread has no looper, so deliver the callbacks on the updater's looper
                    updater.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, updater.locationListener = new LocationCallback(updater), updater.getLooper());
                } catch (SecurityException e) {
                    e.printStackTrace();
                    updater.obtainMessage(WeatherUpdater.RECEIVE_WEATHER_STOP).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    updater.obtainMessage(WeatherUpdater.RECEIVE_WEATHER_STOP).sendToTarget();
                }
            }
        } else {
            Logger.d("getLocation()-----最后地址存在,直接使用");
            updater.fetchWeather(location.getLatitude(), location.getLongitude());
        }
    }

}
