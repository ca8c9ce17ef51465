/*
 * Lets the user pick the side panel background from a grid of swatches and save it. Tapping a cell
 * only records its position and moves the adapter's arrow. The change button writes that position
 * through StyleSettings.setSideBgColor and restarts the service via KviewServiceController if it
 * is running. It then posts DismissFinishRunnable to close the screen a second later. The stored
 * value is a grid index rather than a color, and ColorGridAdapter reads the same setting to mark
 * the starting cell.
 */
package com.raltavio.keyguard.settings.side;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.services.ServiceCompletionListener;
import com.raltavio.keyguard.settings.activities.BaseActivity;
import com.raltavio.keyguard.settings.activities.controllers.KviewServiceController;

/**
 *
 * 侧边栏背景色设置页面
 */
public class BackgroundColorActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, ServiceCompletionListener {

    private Button changeButton;
    private GridView colorGrid;
    private ColorGridAdapter colorAdapter = null;
    KviewServiceController serviceController = null;

    /**
     * Grid position of the chosen swatch (0 to 7 for the eight colors), seeded from the stored
     * setting and written back only when the change button is pressed.
     */
    private int selectedColor;
    /**
     * Runs the delayed close; onDestroy clears its queue so the runnable cannot call finish on a
     * destroyed screen.
     */
    private Handler handler = new Handler();

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BackgroundColorActivity.class);
        // Set so that callers passing a non-activity Context can still start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected final void initHeader() {
        super.initHeader();
        setLeftButton(new FinishClickListener(this));
        setTitle(R.string.setting_set_change_bgcolor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.side_bgcolor_view);
        serviceController = new KviewServiceController(this);
        serviceController.setOnComplatedListener(this);
        changeButton = ((Button) findViewById(R.id.btn_side_changge_bgcolor));
        colorGrid = ((GridView) findViewById(R.id.gridview_side_bgcolor));
        changeButton.setOnClickListener(this);
        colorAdapter = new ColorGridAdapter(this);
        colorGrid.setAdapter(colorAdapter);
        colorGrid.setOnItemClickListener(this);
        initHeader();
        selectedColor = StyleSettings.getSideBgColor();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (serviceController != null) {
            serviceController.destory();
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Only the position is kept: tapping cell 3 makes selectedColor 3 and moves the arrow
        // there, but nothing is saved until the change button.
        this.selectedColor = position;
        colorAdapter.setCurrentChoose(selectedColor);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_side_changge_bgcolor:
            StyleSettings.setSideBgColor(selectedColor);
            boolean isStartService = serviceController
                    .isServiceStarted();
            if (isStartService) {
                serviceController.restartService();
            }
            // Waits 1000 ms before DismissFinishRunnable dismisses the controller dialog and
            // finishes the screen.
            handler.postDelayed(new DismissFinishRunnable(this), 1000);
            break;

        default:
            break;
        }
    }

    @Override
    public void onComplated(boolean service_started) {
    }

}
