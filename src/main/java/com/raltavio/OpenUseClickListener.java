/*
 * Click handler for the open_use button on the last welcome page. For cover type 4, or one
 * specific OEM name, it opens the main screen and starts the wallpaper-saving service; otherwise
 * it opens the sensor test page. The welcome activity finishes in every case.
 */
package com.raltavio;

import android.view.View;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.config.CoverLauncher;
import com.raltavio.keyguard.settings.activities.PageSensorTestActivity;

final class OpenUseClickListener implements View.OnClickListener{
    final WelcomePagerAdapter adapter;

    OpenUseClickListener(WelcomePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (CoverHelper.getCoverType() == 4) {
            CoverLauncher.openMainActivity(adapter.activity);
            RaltaVioMainActivity.excuteSavWallPaper(adapter.activity);
        } else if (CoverHelper.getOemName().equals("bifer")) {
            CoverLauncher.openMainActivity(adapter.activity);
            RaltaVioMainActivity.excuteSavWallPaper(adapter.activity);
        } else {
            PageSensorTestActivity.startPageSensorTestActivity(adapter.activity.getApplicationContext());
        }
        adapter.activity.finish();
    }
}
