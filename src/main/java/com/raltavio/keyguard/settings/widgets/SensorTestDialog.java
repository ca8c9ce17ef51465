/*
 * Dialog that shows the sensor test layout at the cover window's size, which comes from the window
 * manager, and hides the layout's header.
 */
package com.raltavio.keyguard.settings.widgets;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.view.dialog.KDialog;
import com.raltavio.keyguard.cover.CoverWindowView;
import com.raltavio.keyguard.cover.CoverSize;
import com.raltavio.keyguard.cover.rectangular.view.Header;

public final class SensorTestDialog extends KDialog {
    public SensorTestDialog(Context context) {
        super(context, 2003);
        CoverSize coverSize = CoverWindowView.getWindowSize((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        // Sized from CoverWindowView.getWindowSize, so width and height follow the cover window.
        setKDialogWidthHeight(coverSize.width, coverSize.height);
        setContentView(R.layout.fragment_setting_sensor_test);

        Header header = (Header) findViewById(R.id.header);
        header.setVisibility(View.GONE);
    }
}
