/*
 * Writes the weather fields stored on SideWeatherPanel into its views for code 1. It maps
 * weatherId to an icon through SideWeatherWidgets, shows or hides the icon, fills the temperature,
 * city and air-quality text, and swaps the no-network hint for the weather block.
 */
package com.raltavio.keyguard.cover.side.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.raltavio.common.utils.Logger;

/**
 * 更新UI用的Handler.
 */
final class SideWeatherHandler extends Handler {

    final SideWeatherPanel panel;

    /** Handler定义. */
    SideWeatherHandler(SideWeatherPanel parent) {
        panel = parent;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A new BaseClock subclass is built on every message, whatever its code, only to reach
        // getSideWeatherById.
        SideWeatherWidgets sw = new SideWeatherWidgets(this, panel.getContext());
        int iconResId = sw.getSideWeatherById(panel.weatherId);
        switch (msg.what) {
        case 1:
            Logger.e("wid:" + panel.weatherId);
            Logger.e("icon:" + iconResId);
            // The id "-1" hides the icon with INVISIBLE, which keeps its space in the layout.
            if (panel.weatherId .equals("-1")) {
                panel.weatherIcon.setVisibility(View.INVISIBLE);
            } else {
                panel.weatherIcon.setVisibility(View.VISIBLE);
                panel.weatherIcon.setColor(iconResId);
            }
            // The low value comes first: 5 and 23 give "5/23℃".
            panel.temperatureText.setText(panel.temperatureLow + "/"
                    + panel.temperatureHigh + "℃");
            panel.locationText.setText(panel.cityName);
            panel.pmText.setText(panel.airQualityText);
            panel.noNetworkText.setVisibility(View.GONE);
            panel.weatherInfoLayout.setVisibility(View.VISIBLE);
            panel.temperatureText.setVisibility(View.VISIBLE);
            break;

        default:
            break;
        }

    }

}
