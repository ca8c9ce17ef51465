package com.raltavio.keyguard.settings.activities.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.common.utils.weather.WeatherUpdater;
import com.raltavio.keyguard.settings.widgets.DialogListItem;
import com.raltavio.keyguard.settings.widgets.SettingListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice settings shown in a SettingListDialog: the cover's sleep time, the page-change
 * style and the weather update interval and unit. Each stores the position picked in its
 * StyleSettings key and hands that position to the ThemeSettingListener.
 */
public final class SleepTimeSettings {

    /** Sleep time labels; the position is what StyleSettings "sleep_time" holds. */
    public static final int[] sleepTimeLabels = { R.string.setting_sleep_time_15s,
            R.string.setting_sleep_time_30s, R.string.setting_sleep_time_1m,
            R.string.setting_sleep_time_2m, R.string.setting_sleep_time_5m,
            R.string.setting_sleep_time_never };

    /** Milliseconds for each sleep time position; 0 means the cover never locks by itself. */
    static final long[] sleepTimes = { 15000L, 30000L, 60000L, 120000L, 300000L, 0L };

    /** Position used while the user has picked none: 30 seconds. */
    static final int DEFAULT_SLEEP_TIME = 1;

    /** Page-change style labels; the position is what StyleSettings "change_style" holds. */
    public static final int[] changeStyleLabels = { R.string.setting_change_style_normal,
            R.string.setting_change_style_depth };

    /**
     * Weather update interval labels. The position is what StyleSettings "update_weather_time"
     * holds, read by WeatherUpdater: 1, 2, 3, 4 give 1, 3, 6, 12 hours, anything else 24 hours.
     */
    public static final int[] weatherTimeLabels = { R.string.setting_weather_time_24h,
            R.string.setting_weather_time_1h, R.string.setting_weather_time_3h,
            R.string.setting_weather_time_6h, R.string.setting_weather_time_12h };

    /** The same interval labels under the names the settings screens read them by. */
    public static final int[] weatherTimeOptions = weatherTimeLabels;
    public static final int[] weatherUpdateTitles = weatherTimeLabels;
    public static final int[] updateWeatherTimeLabels = weatherTimeLabels;

    /**
     * Temperature unit labels; the position is what StyleSettings "update_weather_unit" holds (1
     * makes the weather Fahrenheit).
     */
    public static final int[] weatherUnitLabels = { R.string.setting_weather_unit_celsius,
            R.string.setting_weather_unit_fahrenheit };

    /** The unit labels under the name the rect and fan-shaped settings read them by. */
    public static final int[] weatherUnits = weatherUnitLabels;

    static final int KIND_SLEEP_TIME = 0;
    static final int KIND_CHANGE_STYLE = 1;
    static final int KIND_WEATHER_TIME = 2;
    static final int KIND_WEATHER_UNIT = 3;

    /**
     * The sleep time in milliseconds, 0 for never.
     */
    public static long getSleepTime(Context context) {
        return sleepTimes[StyleSettings.getSleepTime(DEFAULT_SLEEP_TIME)];
    }

    public static void setSleepTime(Context context, int marginTopDimen, ThemeSettingListener listener) {
        showDialog(context, marginTopDimen, KIND_SLEEP_TIME, sleepTimeLabels,
                StyleSettings.getSleepTime(DEFAULT_SLEEP_TIME), listener);
    }

    public static void setChangeStyle(Context context, int marginTopDimen, ThemeSettingListener listener) {
        showDialog(context, marginTopDimen, KIND_CHANGE_STYLE, changeStyleLabels,
                StyleSettings.getChangeStyle(0), listener);
    }

    public static void setUpdateWeatherTime(Context context, ThemeSettingListener listener) {
        showDialog(context, 0, KIND_WEATHER_TIME, weatherTimeLabels,
                StyleSettings.getUpdateWeatherTime(0), listener);
    }

    public static void setUpdateWeatherUnit(Context context, ThemeSettingListener listener) {
        showDialog(context, 0, KIND_WEATHER_UNIT, weatherUnitLabels,
                StyleSettings.getUpdateWeatherUnit(), listener);
    }

    /**
     * Stores a picked position under the key of its kind. A new weather interval re-arms the
     * weather alarm.
     */
    static void store(Context context, int kind, int position) {
        switch (kind) {
            case KIND_SLEEP_TIME:
                StyleSettings.setSleepTime(position);
                break;
            case KIND_CHANGE_STYLE:
                StyleSettings.setChangeStyle(position);
                break;
            case KIND_WEATHER_TIME:
                StyleSettings.setUpdateWeatherTime(position);
                WeatherUpdater.notifySettingChanged(context);
                break;
            case KIND_WEATHER_UNIT:
                StyleSettings.setUpdateWeatherUnit(position);
                break;
        }
    }

    /**
     * marginTopDimen 0 keeps the dialog's own top margin.
     */
    private static void showDialog(Context context, int marginTopDimen, int kind, int[] labels,
                                   int selected, ThemeSettingListener listener) {
        SettingListDialog dialog = new SettingListDialog(context);
        if (marginTopDimen != 0) {
            dialog.setDialogMarginTop(marginTopDimen);
        }
        List items = new ArrayList();
        for (int label : labels) {
            DialogListItem item = new DialogListItem(dialog);
            item.setTitle(context.getString(label));
            items.add(item);
        }
        dialog.setData(items);
        dialog.setCurrentSelectedItem(selected);
        dialog.setOnItemClickListener(new OptionClickListener(dialog, kind, listener));
        dialog.show();
    }

    /**
     * Stores the tapped position, closes the dialog and tells the listener.
     */
    static final class OptionClickListener implements AdapterView.OnItemClickListener {
        final SettingListDialog dialog;
        final int kind;
        final ThemeSettingListener listener;

        OptionClickListener(SettingListDialog dialog, int kind, ThemeSettingListener listener) {
            this.dialog = dialog;
            this.kind = kind;
            this.listener = listener;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dialog.setCurrentSelectedItem(position);
            store(dialog.getContext(), kind, position);
            dialog.dismiss();
            listener.onThemeSettingChange(Integer.valueOf(position));
        }
    }
}
