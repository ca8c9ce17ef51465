/*
 * Draws the cover's top status bar: signal bars for two SIM slots, the mobile network type or
 * Wi-Fi, battery, unread SMS and missed calls. The constructor inflates status_bar and hides the
 * SIM, network, Wi-Fi, Bluetooth, SMS and missed-call indicators, so they stay hidden until a
 * callback makes them visible. Signal, network, Wi-Fi, battery and SMS callbacks update views
 * directly. A missed-call event instead schedules MissedCallUpdater on the private handler, which
 * reads the count itself 300 ms later. The battery graphic comes from a BatteryView whose view is
 * placed into the battery container.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.BatteryListener;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.MissCallListener;
import com.raltavio.keyguard.cover.NetworkListener;
import com.raltavio.keyguard.cover.SignalListener;
import com.raltavio.keyguard.cover.SmsListener;
import com.raltavio.keyguard.cover.rectangular.adapter.BatteryView;

/**
 * 顶部状态栏、电量、通知。在信号、电量、通知发生变化时,调用更新显示的方法,进行更新
 */
public final class StatusBarView extends CoverPanelView implements
        SignalListener, BatteryListener, NetworkListener, MissCallListener,
        SmsListener {

    /**
     * Used only to delay the missed-call refresh; see onMissCallReviced.
     */
    private Handler handler = new Handler();

    private TextView msgText;
    private TextView callText;
    private TextView networkTypeText;
    private BatteryView batteryController;
    private LinearLayout batteryContainer;
    private ImageView sim1SignalIcon;
    private ImageView sim1IndexIcon;
    private ImageView sim2SignalIcon;
    private ImageView sim2IndexIcon;
    private LinearLayout signal1Layout;
    private LinearLayout signal2Layout;

    private ImageView wifiIcon;// wifi 网络信号
    private ImageView btIcon;// 蓝牙
    private ImageView unreadSmsIcon;// 未读短信箱
    /**
     * Package-private so MissedCallUpdater can toggle it.
     */
    ImageView missedCallIcon;// 未接来电
    private String logTag6 = this.getClass().getSimpleName();

    public StatusBarView(Context context) {
        super(context);
        arrowSetBackground = false;
        setPadding(0, 0, 0, 0);
        super.setRemoveAbleByLockView(false);
        // 电池
        batteryController = new BatteryView(context);
        setBackgroundResource(0);
        // setContent has to run before the lookups below, because they search the inflated
        // status_bar layout.
        setContent(R.layout.status_bar);
        callText = (TextView) findViewById(R.id.bar_call);
        msgText = (TextView) findViewById(R.id.bar_msg);
        btIcon = (ImageView) findViewById(R.id.state_bar_signal_bt);
        wifiIcon = (ImageView) findViewById(R.id.state_bar_signal_wifi);
        sim1IndexIcon = (ImageView) findViewById(R.id.state_bar_sim_1_index);
        sim1SignalIcon = (ImageView) findViewById(R.id.state_bar_sim_1_signal);
        sim2IndexIcon = (ImageView) findViewById(R.id.state_bar_sim_2_index);
        sim2SignalIcon = (ImageView) findViewById(R.id.state_bar_sim_2_signal);
        unreadSmsIcon = (ImageView) findViewById(R.id.state_bar_not_read_message);
        missedCallIcon = (ImageView) findViewById(R.id.state_bar_miss_call);

        batteryContainer = (LinearLayout) findViewById(R.id.statusbar_container_battery);
        // BatteryView acts as a separate controller: only its view goes into the container, and
        // later battery updates go through the controller object.
        batteryContainer.addView(batteryController.getBatteryView());

        signal1Layout = (LinearLayout) findViewById(R.id.state_bar_layout_singal_1);
        signal2Layout = (LinearLayout) findViewById(R.id.state_bar_layout_singal_2);
        // Both SIM rows start hidden. onPhoneSignalChanged reveals a row the first time its slot
        // reports, and only network type -1 hides the rows again.
        signal1Layout.setVisibility(View.GONE);
        signal2Layout.setVisibility(View.GONE);
        // sim&蓝牙
        unreadSmsIcon.setVisibility(View.GONE);
        missedCallIcon.setVisibility(View.GONE);
        btIcon.setVisibility(View.GONE);
        networkTypeText = (TextView) findViewById(R.id.state_bar_sim_2_network_type);
        networkTypeText.setVisibility(View.GONE);
        wifiIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onBatteryChanged(int level, int chargeMode) {
        batteryController.onBatteryChanged(chargeMode, level);
    }

    @Override
    public void onBatteryLow() {

    }

    public void onBluthChanged() {

    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onMissCallReviced(final int count) {
        // The count argument is not passed on; the icon follows whatever CallHelper reports when
        // the delayed runnable runs 300 ms later.
        handler.postDelayed(new MissedCallUpdater(this), 300);
    }

    @Override
    public void onNetworkTypeChanged(int networkType) {
        Log.e(logTag6, "onNetworkTypeChanged() -- 网络发生了变化...... networkType:"
                + networkType);
        // Wi-Fi is hidden first, so every case except 4 and 7 ends with it hidden. For example,
        // type 3 shows the text 4G and no Wi-Fi icon, and an unknown type hides Wi-Fi and leaves
        // the type text as it was.
        wifiIcon.setVisibility(View.GONE);
        switch (networkType) {
            case 1:
                networkTypeText.setText("2G");
                networkTypeText.setVisibility(View.VISIBLE);
                break;
            case 2:
                networkTypeText.setText("3G");
                networkTypeText.setVisibility(View.VISIBLE);
                break;
            case 3:
                networkTypeText.setText("4G");
                networkTypeText.setVisibility(View.VISIBLE);
                break;
            case 4:
            case 7:
                // wifi 网络
                networkTypeText.setVisibility(View.GONE);
                wifiIcon.setVisibility(View.VISIBLE);
                break;
            case -1:
                // 隐藏全部网络与信号图标
                wifiIcon.setVisibility(View.GONE);
                networkTypeText.setVisibility(View.GONE);
                signal1Layout.setVisibility(View.GONE);
                signal2Layout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {

    }

    public void onPhoneSignalChanged(int simcard, int level_4, int level_23) {
        Log.i(logTag6, "onPhoneSignalChanged() -- simcard:" + simcard
                + ",  level_4:" + level_4);
        // Slot 0 reveals the first SIM row and slot 1 the second. Any other value reveals neither
        // row, yet the next line still picks the first slot's icon to update.
        if (simcard == 0) {// sim 卡槽1的信号强度
            signal1Layout.setVisibility(View.VISIBLE);
        } else if (simcard == 1) {
            signal2Layout.setVisibility(View.VISIBLE);
        }
        ImageView signalIcon = simcard == 1 ? sim2SignalIcon : sim1SignalIcon;
        // Only level_4 picks the image, and values outside 0 to 4 leave the current image in
        // place; for example, level 2 shows state_bar_signal_2 and level 5 changes nothing.
        switch (level_4) {
            case 0:
                signalIcon.setImageResource(R.drawable.state_bar_signal_0);
                break;
            case 1:
                signalIcon.setImageResource(R.drawable.state_bar_signal_1);
                break;
            case 2:
                signalIcon.setImageResource(R.drawable.state_bar_signal_2);
                break;
            case 3:
                signalIcon.setImageResource(R.drawable.state_bar_signal_3);
                break;
            case 4:
                signalIcon.setImageResource(R.drawable.state_bar_signal_4);
                break;
        }
    }

    @Override
    public void onRestart() {

    }

    /**
     * Both signal callbacks share this handling, so a change to onPhoneSignalChanged applies to
     * each.
     */
    @Override
    public void onSignalChanged(int simcard, int level_4, int level_23) {
        onPhoneSignalChanged(simcard, level_4, level_23);
    }

    @Override
    public void onSmsReviced(int count) {
        // Shows the unread-SMS icon for any positive count and hides it for zero or a negative
        // count.
        if (count > 0) {
            unreadSmsIcon.setVisibility(View.VISIBLE);
        } else {
            unreadSmsIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWifiSignalChanged(int level) {
        // Levels 1 to 4 pick state_bar_network_1 to _4 and show the icon. Level 0 hides it with
        // network_1 set, and any other level hides it with network_4 set.
        int imgRes = R.drawable.state_bar_network_1;
        wifiIcon.setVisibility(View.VISIBLE);
        switch (level) {
            case 0:
                wifiIcon.setVisibility(View.GONE);
                break;
            case 1:
                imgRes = R.drawable.state_bar_network_1;
                break;
            case 2:
                imgRes = R.drawable.state_bar_network_2;
                break;
            case 3:
                imgRes = R.drawable.state_bar_network_3;
                break;
            case 4:
                imgRes = R.drawable.state_bar_network_4;
                break;
            default:
                imgRes = R.drawable.state_bar_network_4;
                wifiIcon.setVisibility(View.GONE);
                break;
        }
        wifiIcon.setImageResource(imgRes);
    }
}
