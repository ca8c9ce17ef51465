package com.raltavio.common.utils.weather;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.raltavio.common.utils.Logger;

final class LocationCallback implements LocationListener {
    final WeatherUpdater updater;

    LocationCallback(WeatherUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void onLocationChanged(Location location) {
        Logger.d("onLocationChanged Latitude" + location.getLatitude() + "," + location.getLongitude());
        updater.fetchWeather(location.getLatitude(), location.getLongitude());
        if (updater.locationListener != null) {
            try {
                updater.locationManager.removeUpdates(updater.locationListener);
            } catch (SecurityException e) {
                e.printStackTrace();
                updater.obtainMessage(WeatherUpdater.RECEIVE_WEATHER_STOP).sendToTarget();
            }
            updater.locationListener = null;
        }
    }

    @Override
    public final void onStatusChanged(String prodiver, int status, Bundle extra) {
        Logger.d("onStatusChanged:" + prodiver + "," + status + "," + extra);
    }

    @Override
    public final void onProviderEnabled(String provider) {
        Logger.d("onProviderEnabled:" + provider);
    }

    @Override
    public final void onProviderDisabled(String provider) {
        Logger.d("onProviderDisabled:" + provider);
        if (updater.locationListener != null) {
            try {
                updater.locationManager.removeUpdates(updater.locationListener);
            } catch (SecurityException e) {
                e.printStackTrace();
                updater.obtainMessage(WeatherUpdater.RECEIVE_WEATHER_STOP).sendToTarget();
            }
            updater.locationListener = null;
        }
    }
}
