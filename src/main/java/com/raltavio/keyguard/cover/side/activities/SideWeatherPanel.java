/*
 * Side home page showing weather, a missed-call icon and an unread-message icon. The miss-call and
 * SMS listeners only store counts, which onVisibilityChanged turns into icon visibility when it
 * rebinds the views. A weather update stores temperature, icon id, air-quality text and city in
 * package fields, then sends code 1 to SideWeatherHandler, which writes them into the views.
 * Tapping the home area vibrates and goes to FunctionPanelPage.
 */
package com.raltavio.keyguard.cover.side.activities;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.MissCallListener;
import com.raltavio.keyguard.cover.SmsListener;
import com.raltavio.keyguard.cover.WeatherListener;
import com.raltavio.keyguard.cover.side.SlidePage;
import com.raltavio.keyguard.cover.side.widget.ColorAutoImageView;

public class SideWeatherPanel extends SlidePage implements OnClickListener, MissCallListener, SmsListener,
        WeatherListener {

    /**
     * Built with the panel, so view updates run on the looper of the thread that built it.
     */
    private Handler handler = new SideWeatherHandler(this);
    /**
     * These counts come from the listeners. They affect the icons only at the next rebind, not
     * when they arrive.
     */
    private int missedCallCount;
    private int smsCount;
    ColorAutoImageView weatherIcon;
    ColorTextView temperatureText;
    /**
     * 定位信息
     */
    ColorTextView locationText;
    /** pm值. */
    ColorTextView pmText;
    /** 无网络的提示. */
    ColorTextView noNetworkText;

    String temperatureLow;
    String temperatureHigh;
    String weatherId;
    String cityName;
    String airQualityText;

    private LinearLayout homeLayout;
    private ColorAutoImageView missCallIcon;
    private ColorAutoImageView missMsgIcon;
    private SharedPreferences settings;
    LinearLayout weatherInfoLayout;

    public SideWeatherPanel() {
        super(R.layout.cover_sideview_panel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.side_home:
                // Holds the click thread for the 100 ms vibration, then cancels it before changing
                // page.
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
                try {
                    Thread.sleep(100);
                    vibrator.cancel();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.go(FunctionPanelPage.class, true, true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onLocationFind(double latitude, double lontitude) {
    }

    @Override
    public void onMissCallReviced(int missedCallCount) {
        this.missedCallCount = missedCallCount;
    }

    @Override
    public void onSmsReviced(int smsCount) {
        this.smsCount = smsCount;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Binds the views at once, so a weather update that comes before the first show (the
        // window opened during a call) finds them.
        onVisibilityChanged(true);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // Views are looked up again each time the page becomes visible.
            settings = KApp.appContext.getSharedPreferences("KView_Setting",
                    Context.MODE_MULTI_PROCESS);
            weatherInfoLayout = (LinearLayout) findViewById(R.id.linear_side_home_weather_info);
            homeLayout = (LinearLayout) findViewById(R.id.side_home);
            noNetworkText = (ColorTextView) findViewById(R.id.side_home_no_network);
            weatherIcon = (ColorAutoImageView) findViewById(R.id.iv_weather);
            temperatureText = (ColorTextView) findViewById(R.id.cover_panel_temperature);
            pmText = (ColorTextView) findViewById(R.id.side_pm);
            locationText = (ColorTextView) findViewById(R.id.side_location);
            missCallIcon = (ColorAutoImageView) findViewById(R.id.side_miss_call);
            missMsgIcon = (ColorAutoImageView) findViewById(R.id.side_miss_msg);
            // Any positive count shows its icon; zero or a negative count hides it with GONE.
            if (smsCount > 0) {
                missMsgIcon.setVisibility(View.VISIBLE);
            } else {
                missMsgIcon.setVisibility(View.GONE);
            }
            if (missedCallCount > 0) {
                missCallIcon.setVisibility(View.VISIBLE);
            } else {
                missCallIcon.setVisibility(View.GONE);
            }
            homeLayout.setOnClickListener((OnClickListener) this);
        }
    }

    @Override
    public void onWeatherUpdateComplated(int ret, String ti, String tn, String wid, double wind_strength,
            double wti, double wta, double pm, String time) {
        Logger.e("------onWeatherUpdateComplated-----ret:" + ret);

        Logger.e("ret:" + ret + "---" + "id:" + wid);
        // Whole degrees, the fraction cut off: 23.5 gives "23", 5.0 "5", -12.0 "-12".
        temperatureLow = String.valueOf((int) wti);
        temperatureHigh = String.valueOf((int) wta);
        weatherId = wid;
        // PM bands with inclusive upper bounds: 50 gives air_you, 75 air_liang, 150 air_qdwuran,
        // 250 air_zzdwuran and 301 air_yzwuran. Only NaN fails every test and reaches the last
        // branch.
        if (pm <= 50)
            airQualityText = getContext().getResources().getString(R.string.air_you);
        else if (pm > 50 && pm <= 100)
            airQualityText = getContext().getResources().getString(R.string.air_liang);
        else if (pm > 100 && pm <= 150)
            airQualityText = getContext().getResources().getString(R.string.air_qdwuran);
        else if (pm > 150 && pm <= 200)
            airQualityText = getContext().getResources().getString(R.string.air_zduwuran);
        else if (pm > 200 && pm <= 300)
            airQualityText = getContext().getResources().getString(R.string.air_zzdwuran);
        else if (pm > 300)
            airQualityText = getContext().getResources().getString(R.string.air_yzwuran);
        else
            airQualityText = getContext().getResources().getString(R.string.str_unkown_phone_name);

        // 中文环境下城市名只取前两个字
        if (getContext().getResources().getConfiguration().locale.getLanguage().endsWith("zh")) {
            // Here tn needs at least two characters, or substring throws
            // StringIndexOutOfBoundsException. Outside Chinese locales the full name is kept.
            cityName = tn.substring(0, 2);
        } else {
            cityName = tn;
        }

        // Sent after every field is assigned, so the handler sees this update's values. The views
        // change when the handler's looper reaches the message.
        handler.sendEmptyMessage(1);
        Logger.e("wti===" + temperatureLow + "    wta==" + temperatureHigh + "   wid==" + weatherId
                + "   city==" + cityName + "   pm==" + airQualityText);

        Logger.e("ret:" + ret);
    }

    /**
     * Method:onWeatherUpdating Description: 正在更新中
     */
    @Override
    public boolean onWeatherUpdating() {
        return false;
    }

}
