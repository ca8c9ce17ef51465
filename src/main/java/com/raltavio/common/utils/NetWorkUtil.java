package com.raltavio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.raltavio.common.utils.network.NetworkMonitor;

import cc.pelbedor.plugs.ApiRequest;

/**
 * The kind of network the phone is on now, for the screens that load pictures.
 */
public final class NetWorkUtil {

    /**
     * A network kind; toString gives the name shown to the user.
     */
    public enum NetState {
        NET_NO("无网络"), NET_2G("2G"), NET_3G("3G"), NET_4G("4G"), NET_WIFI("WIFI"), NET_UNKNOWN("未知网络");

        private final String label;

        NetState(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public static boolean isHasNetwork(Context context) {
        return ApiRequest.isNetworkConnected(context);
    }

    public static NetState getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        switch (NetworkMonitor.getNetworkType(cm.getActiveNetworkInfo())) {
            case -1:
                return NetState.NET_NO;
            case 1:
                return NetState.NET_2G;
            case 2:
                return NetState.NET_3G;
            case 3:
                return NetState.NET_4G;
            case 4:
                return NetState.NET_WIFI;
            default:
                return NetState.NET_UNKNOWN;
        }
    }

    /**
     * A mobile data network (charged by the amount).
     */
    public static boolean isWap(NetState state) {
        return state == NetState.NET_2G || state == NetState.NET_3G || state == NetState.NET_4G
                || state == NetState.NET_UNKNOWN;
    }

    public static boolean isWifi(NetState state) {
        return state == NetState.NET_WIFI;
    }

    /**
     * Opens the system's network settings.
     */
    public static void setNetWork(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
