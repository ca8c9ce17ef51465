package com.raltavio.keyguard.settings.activities.callbacks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.settings.widgets.DialogListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SleepTimeSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> picked = new ArrayList<Object>();
    private final ThemeSettingListener listener = new ThemeSettingListener() {
        public void onThemeSettingChange(Object value) {
            picked.add(value);
        }
    };

    /** Taps row in the shown dialog; gives the title of the row checked before, the row's title and what the listener got. */
    private String tap(int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.setting_dialog_listview);
        ListAdapter rows = list.getAdapter();
        String checked = "";
        for (int i = 0; i < rows.getCount(); i++) {
            checked += ((DialogListItem) rows.getItem(i)).isSelected() ? ((DialogListItem) rows.getItem(i)).getTitle() : "";
        }
        list.performItemClick(null, row, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return checked + " -> " + ((DialogListItem) rows.getItem(row)).getTitle() + " " + picked + " " + dialog.isShowing();
    }

    @Test
    public void sleepTimePickedInTheDialog() {
        assertEquals(30000L, SleepTimeSettings.getSleepTime(app));
        SleepTimeSettings.setSleepTime(app, R.dimen.size_40, listener);
        assertEquals("30 seconds -> Never [5] false", tap(5));
        assertEquals(5, StyleSettings.getSleepTime(-1));
        assertEquals(0L, SleepTimeSettings.getSleepTime(app));
        StyleSettings.setSleepTime(3);
        assertEquals(120000L, SleepTimeSettings.getSleepTime(app));
    }

    @Test
    public void weatherIntervalPickedRearmsTheWeatherAlarm() {
        // WeatherUpdater reads 0 (unset) as every 24 hours, 2 as every 3 hours.
        SleepTimeSettings.setUpdateWeatherTime(app, listener);
        assertEquals("Update every 24 hours -> Update every 3 hours [2] false", tap(2));
        assertEquals(2, StyleSettings.getUpdateWeatherTime(-1));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("cc.pelbedor.common.weatherUpdateSettingChanged", sent.get(sent.size() - 1).getAction());

        SleepTimeSettings.setUpdateWeatherUnit(app, listener);
        assertEquals("Celsius (℃) -> Fahrenheit (℉) [2, 1] false", tap(1));
        assertEquals(1, StyleSettings.getUpdateWeatherUnit());
        assertEquals(2, StyleSettings.getUpdateWeatherTime(-1));
    }
}
