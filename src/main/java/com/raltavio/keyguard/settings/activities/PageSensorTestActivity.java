/*
 * Runs a proximity sensor test page and decides where to go next. onCreate starts a
 * ProximityDetector with a callback that holds this activity. onTestFinished takes the outcome. A
 * failed test just closes the page. A passed test stores the cover window flag, and the K point
 * help flag when asked, then opens registration if AuthPlug is not validated and CoverHelper says
 * registration is needed, and otherwise opens the main page. The destroyed flag, set in onDestroy,
 * stops a late result from acting on a closed page.
 */
package com.raltavio.keyguard.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.auth.AuthPlug;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.config.CoverLauncher;
import com.raltavio.common.utils.device.ProximityDetector;
import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.keyguard.settings.widgets.PointTestResultDialog;

public class PageSensorTestActivity extends Activity {
    PointTestResultDialog loadingDialog;
    boolean destroyed = false;

    /**
     * Finishes the test page; on success stores the guide flags and continues
     * to registration or to the main page.
     */
    static void onTestFinished(PageSensorTestActivity activity, boolean passed, boolean showKPointHelp) {
        // A result that arrives after onDestroy is dropped, so no settings are written and nothing
        // is launched.
        if (activity.destroyed) {
            return;
        }
        if (!passed) {
            activity.finish();
        } else {
            if (passed) {
                SystemSettings.setOpenCoverWindow(true);
            }
            if (showKPointHelp) {
                SystemSettings.setOpenKPointHelp(true);
            }
            if (!new AuthPlug(activity).IsValidated() && CoverHelper.isNeedRegist()) {
                RegisterActivity.start(activity);
                activity.finish();
            } else {
                CoverLauncher.openMainActivity(activity);
                activity.finish();
            }
        }
    }

	public static void startPageSensorTestActivity(Context context) {
        Intent it = new Intent(context, PageSensorTestActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back a running instance instead of stacking a second
        // test page. NEW_TASK allows a non-activity context.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(it);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_setting_sensor_test);
		findViewById(R.id.header).setVisibility(View.GONE);
		new ProximityDetector(this, new PageSensorTestCallback(this)).start();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if(loadingDialog!=null)
            loadingDialog.dismiss();
        System.gc();
    }

}
