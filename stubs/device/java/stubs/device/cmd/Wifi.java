// Part of the device stand-in (stubs/device): "wifi LEVEL", the phone's Wi-Fi. LEVEL 1 to 4: connected to a
// network with a signal of that many bars (RSSI -95, -80, -65, -50 dBm; WifiManager.calculateSignalLevel gives
// the bars) and Wi-Fi the active network. 0: Wi-Fi off, the SIM's mobile data (LTE) the active network. The
// phone's broadcasts follow: WIFI_STATE_CHANGED, NETWORK_STATE_CHANGED and CONNECTIVITY_ACTION when the
// connection changes, RSSI_CHANGED when the signal does.
package stubs.device.cmd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Wifi implements DeviceCommand {
    static final int[] RSSI = {-127, -95, -80, -65, -50};
    static final String SSID = "HomeWiFi";

    @Override
    public String run(Device device, String[] args) {
        if (args.length != 1) {
            return "usage: wifi LEVEL (0 = off, 1 to 4 bars)";
        }
        int level = Integer.parseInt(args[0]);
        if (level < 0 || level > 4) {
            return "wifi: LEVEL is 0 (off) to 4 bars";
        }
        Context app = device.app();
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm.getActiveNetworkInfo();
        boolean was = active != null && active.isConnected() && active.getType() == ConnectivityManager.TYPE_WIFI;
        boolean on = level > 0;

        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setRssi(RSSI[level]);
        if (on) {
            shadowOf(info).setSSID("\"" + SSID + "\"");
            shadowOf(info).setBSSID("02:00:00:00:01:00");
            shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
            shadowOf(info).setNetworkId(1);
            shadowOf(info).setFrequency(2437);
            shadowOf(info).setLinkSpeed(72);
            ShadowWifiManager.setSignalLevelInPercent((level - 1) / 3f);
        } else {
            shadowOf(info).setSupplicantState(SupplicantState.DISCONNECTED);
            shadowOf(info).setNetworkId(-1);
            ShadowWifiManager.setSignalLevelInPercent(0f);
        }
        wm.setWifiEnabled(on);
        shadowOf(wm).setConnectionInfo(info);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, true);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setActiveNetworkInfo(on ? wifi : mobile);

        if (on != was) {
            app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE,
                    on ? WifiManager.WIFI_STATE_ENABLED : WifiManager.WIFI_STATE_DISABLED));
            app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, wifi));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                    .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi)
                    .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI));
        }
        if (on) {
            app.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_RSSI, RSSI[level]));
        }
        device.waitSeconds(0.5);
        return on ? "wifi: connected to " + SSID + ", " + level + " of 4 bars (" + RSSI[level] + " dBm)"
                : "wifi: off, mobile data (LTE) is the network";
    }
}
