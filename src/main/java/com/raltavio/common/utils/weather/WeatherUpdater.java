package com.raltavio.common.utils.weather;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.Monitor;
import com.raltavio.common.utils.preferences.StyleSettings;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Arrays;
import java.util.Locale;
import java.util.Timer;

public class WeatherUpdater extends Handler implements Monitor {
    Context context;
    LocationManager locationManager;
    AlarmManager alarmManager;
    PendingIntent updatePendingIntent;
    private BroadcastReceiver receiver;
    private Timer retryTimer;
    LocationListener locationListener;

    private void startRetryTimer() {
        stopRetryTimer();
        retryTimer = new Timer();
        retryTimer.schedule(new RetryTimerTask(this), 1000, 60000);
    }

    private void stopRetryTimer() {
        Logger.w("------stopRetryTimer----------");
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
    }

    private void removeLocationListener() {
        if (locationListener != null && locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
        }
    }

    public static void notifySettingChanged(Context context) {
        context.sendBroadcast(new Intent("cc.pelbedor.common.weatherUpdateSettingChanged"));
    }

    final void fetchWeather(double lat, double lon) {
        Logger.e("getWeatherByLoaction%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
        Intent intent = new Intent("com.raltavio.action.watch.weather.location.finded");
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        context.sendBroadcast(intent);

        HttpUtils http = new HttpUtils(5000);
        String unit = "metric";
        String lang = Locale.getDefault().getLanguage();
        String data = String.format("{\"lat\":%s,\"lon\":%s,\"units\":\"%s\",\"lang\":\"%s\"}", lat, lon, unit, lang);
        String url = String.format("http://api.example:8080/v1/weather/query?data=%s", Uri.encode(data, "utf-8"));
        Logger.e("请求的地址:" + url);
        http.send(HttpRequest.HttpMethod.GET, url, new WeatherResponseHandler(this));
    }

    final Location findLastLocation() {
        if (locationManager == null)
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        String[] providers = new String[]{LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER, LocationManager.NETWORK_PROVIDER};
        Logger.d("providers:" + Arrays.toString(providers));
        for (String provider : providers) {
            Location location = null;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                e.printStackTrace();
                obtainMessage(RECEIVE_WEATHER_STOP).sendToTarget();
            }
            if (location != null) {
                Logger.d("Provider:" + provider + "--->" + location.getLatitude() + "," + location.getLongitude());
                return location;
            } else {
                Logger.d("Provider:" + provider + "---> null.");
            }
        }
        return null;
    }

    public WeatherUpdater(Context context) {
        super(context.getMainLooper());
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Intent intent = new Intent("cc.pelbedor.common.weatherNeedUpdate");
        updatePendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    static final int RECEIVE_WEATHER_RETRY = 1;
    static final int RECEIVE_WEATHER_START = 2;
    static final int RECEIVE_WEATHER_STOP = 3;
    static final int RECEIVE_WEATHER_DISPOSE = 4;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case RECEIVE_WEATHER_RETRY:
                startRetryTimer();
                break;
            case RECEIVE_WEATHER_START:
                startRetryTimer();
                Logger.e("start*************************************");
                if (alarmManager == null) {
                    alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    int intervalHour;
                    // update interval setting: 1 -> 1h, 2 -> 3h, 3 -> 6h, 4 -> 12h, otherwise 24h
                    int type = StyleSettings.getUpdateWeatherTime(0);
                    switch (type) {
                        case 1:
                            intervalHour = 1;
                            break;
                        case 2:
                            intervalHour = 3;
                            break;
                        case 3:
                            intervalHour = 6;
                            break;
                        case 4:
                            intervalHour = 12;
                            break;
                        default:
                            intervalHour = 24;
                            break;
                    }
                    alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), intervalHour * 60 * 60 * 1000, updatePendingIntent);
                }
                if (receiver == null) {
                    receiver = new WeatherReceiver(this);
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("cc.pelbedor.common.weatherNeedUpdate");
                    filter.addAction("cc.pelbedor.common.weatherUpdateSettingChanged");
                    context.registerReceiver(receiver, filter);
                }
                break;
            case RECEIVE_WEATHER_STOP:
                stopRetryTimer();
                removeLocationListener();
                break;
            case RECEIVE_WEATHER_DISPOSE:
                stopRetryTimer();
                removeLocationListener();
                if (receiver != null) {
                    context.unregisterReceiver(receiver);
                    receiver = null;
                }
                if (alarmManager != null) {
                    alarmManager.cancel(updatePendingIntent);
                    alarmManager = null;
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }


    @Override
    public void start() {
        obtainMessage(RECEIVE_WEATHER_START).sendToTarget();
    }

    @Override
    public void stop() {
        obtainMessage(RECEIVE_WEATHER_DISPOSE).sendToTarget();
    }

}
