package com.raltavio.common.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.Monitor;
import com.raltavio.common.utils.call.PhoneHelper;

import java.util.List;

/**
 * Turns connectivity, Wi-Fi and mobile signal changes into the broadcasts the cover status bar
 * reads. KeyGuardService creates it by reflection.
 * <ul>
 * <li>com.raltavio.phone.network.changed {network_type}: -1 no network, 1 2G, 2 3G, 3 4G (5G
 * too, the status bar knows no higher), 4 Wi-Fi, 0 a mobile network of unknown kind.</li>
 * <li>com.raltavio.phone.wifi.signal.changed {wifi_signal_lv}: 0 Wi-Fi not connected, else 1 to
 * 4 bars.</li>
 * <li>com.raltavio.phone.signal.changed {SimCard, signal_lv_4, signal_lv_5}: the SIM slot, its
 * signal level from 0 to 4 and the same signal on a scale from 0 to 5.</li>
 * </ul>
 */
public final class NetworkMonitor extends BroadcastReceiver implements Monitor {

    static final int TYPE_NONE = -1;
    static final int TYPE_MOBILE_UNKNOWN = 0;
    static final int TYPE_2G = 1;
    static final int TYPE_3G = 2;
    static final int TYPE_4G = 3;
    static final int TYPE_WIFI = 4;

    private final Context context;
    private SignalListener[] listeners;
    private int lastNetworkType = Integer.MIN_VALUE;
    private int lastWifiLevel = Integer.MIN_VALUE;

    public NetworkMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void start() {
        if (listeners != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(this, filter);

        listeners = new SignalListener[2];
        for (int slot = 0; slot < 2; slot++) {
            PhoneHelper phone = PhoneHelper.getPhone(context, slot == 1);
            if (phone != null) {
                listeners[slot] = new SignalListener(this, phone.getManager(), slot);
                phone.getManager().listen(listeners[slot], PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                        | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
            }
        }
        update();
    }

    @Override
    public void stop() {
        if (listeners == null) {
            return;
        }
        context.unregisterReceiver(this);
        for (SignalListener listener : listeners) {
            if (listener != null) {
                listener.manager.listen(listener, PhoneStateListener.LISTEN_NONE);
            }
        }
        listeners = null;
        lastNetworkType = Integer.MIN_VALUE;
        lastWifiLevel = Integer.MIN_VALUE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        update();
    }

    /**
     * Sends the network type and the Wi-Fi level, each only when it changed.
     */
    void update() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        int type = getNetworkType(info);
        if (type != lastNetworkType) {
            lastNetworkType = type;
            Intent intent = new Intent("com.raltavio.phone.network.changed");
            intent.putExtra("network_type", type);
            context.sendBroadcast(intent);
        }

        int wifiLevel = 0;
        if (type == TYPE_WIFI) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifi = wm.getConnectionInfo();
            if (wifi != null) {
                wifiLevel = WifiManager.calculateSignalLevel(wifi.getRssi(), 4) + 1;
            }
        }
        if (wifiLevel != lastWifiLevel) {
            lastWifiLevel = wifiLevel;
            Intent intent = new Intent("com.raltavio.phone.wifi.signal.changed");
            intent.putExtra("wifi_signal_lv", wifiLevel);
            context.sendBroadcast(intent);
        }
    }

    public static int getNetworkType(NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return TYPE_MOBILE_UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return TYPE_4G;
            default:
                return TYPE_MOBILE_UNKNOWN;
        }
    }

    /**
     * Level 0 to 4, as the platform counts signal bars.
     */
    static int getLevel4(SignalStrength signal) {
        if (Build.VERSION.SDK_INT >= 23) {
            return signal.getLevel();
        }
        int asu = signal.getGsmSignalStrength();
        if (asu <= 2 || asu == 99) {
            return 0;
        } else if (asu >= 12) {
            return 4;
        } else if (asu >= 8) {
            return 3;
        } else if (asu >= 5) {
            return 2;
        }
        return 1;
    }

    /**
     * Level 0 to 5 from the signal's dBm: -85 and above 5, then one level for every 5 dB down to
     * 1 at -105; 0 below that or when no strength is known.
     */
    static int getLevel5(SignalStrength signal) {
        int dbm;
        if (Build.VERSION.SDK_INT >= 29) {
            List<CellSignalStrength> cells = signal.getCellSignalStrengths();
            if (cells.isEmpty()) {
                return 0;
            }
            dbm = cells.get(0).getDbm();
        } else {
            int asu = signal.getGsmSignalStrength();
            if (asu == 99) {
                return 0;
            }
            dbm = -113 + 2 * asu;
        }
        if (dbm == Integer.MAX_VALUE || dbm < -105) {
            return 0;
        }
        if (dbm >= -85) {
            return 5;
        }
        return (dbm + 110) / 5;
    }

    void sendSignal(int slot, SignalStrength signal) {
        Intent intent = new Intent("com.raltavio.phone.signal.changed");
        intent.putExtra("SimCard", slot);
        intent.putExtra("signal_lv_4", getLevel4(signal));
        intent.putExtra("signal_lv_5", getLevel5(signal));
        Logger.d("sendSignal() -- slot:" + slot + ", level:" + getLevel4(signal));
        context.sendBroadcast(intent);
    }

    static final class SignalListener extends PhoneStateListener {
        final NetworkMonitor monitor;
        final TelephonyManager manager;
        final int slot;

        SignalListener(NetworkMonitor monitor, TelephonyManager manager, int slot) {
            this.monitor = monitor;
            this.manager = manager;
            this.slot = slot;
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            monitor.sendSignal(slot, signalStrength);
        }

        /**
         * A change between 2G, 3G and 4G data comes here, not as a connectivity broadcast.
         */
        @Override
        public void onDataConnectionStateChanged(int state, int networkType) {
            monitor.update();
        }
    }
}
