package com.raltavio.common.utils.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The given int extras of every status broadcast sent since the last call, as the handlers read them. */
    private String sent(String... keys) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder result = new StringBuilder();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            for (String key : keys) {
                if (intent.hasExtra(key)) {
                    result.append(key).append('=').append(intent.getExtras().getInt(key)).append(' ');
                }
            }
        }
        shadowOf(app).clearBroadcastIntents();
        return result.toString().trim();
    }

    private String connect(int type, int subtype) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype,
                        true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return sent("network_type", "wifi_signal_lv");
    }

    @Test
    public void networkTypeAndWifiLevelWhenTheyChange() {
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(ShadowWifiInfo.newInstance());
        ShadowWifiManager.setSignalLevelInPercent(1f);
        connect(ConnectivityManager.TYPE_WIFI, 0);
        new NetworkMonitor(app).start();
        assertEquals("network_type=4 wifi_signal_lv=4", sent("network_type", "wifi_signal_lv"));
        assertEquals("network_type=3 wifi_signal_lv=0", connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals("", connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals("network_type=-1", connect(-1, 0));
    }

    private String signal(int rsrp) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(
                SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Collections.<CellSignalStrength>singletonList(
                        CellSignalStrengthLteBuilder.newBuilder().setRsrp(rsrp).build())).build());
        return sent("SimCard", "signal_lv_4", "signal_lv_5");
    }

    @Test
    public void signalLevelsOnBothScales() {
        new NetworkMonitor(app).start();
        sent();
        assertEquals("SimCard=0 signal_lv_4=3 signal_lv_5=4", signal(-88));
        assertEquals("SimCard=0 signal_lv_4=2 signal_lv_5=1", signal(-105));
        assertEquals("SimCard=0 signal_lv_4=0 signal_lv_5=0", signal(-120));
    }
}
