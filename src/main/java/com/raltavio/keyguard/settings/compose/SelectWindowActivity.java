/*
 * Lets the user pick a window form from a grid and saves it. Grid taps move the highlight through
 * WindowFormAdapter, and confirm stores the choice, sets RESULT_OK and closes. Confirm and the
 * header back button both end in finishSelection.
 */
package com.raltavio.keyguard.settings.compose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.config.CoverLauncher;
import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.settings.activities.BaseActivity;

/**
 * 视窗类型选择界面。
 */
public class SelectWindowActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private GridView gridView;
    private Button confirmButton;
    /**
     * A grid position doubles as the form value, 0 to 2, the same values ComposeActivity.onResume
     * switches on.
     */
    private int selectedForm;

    private WindowFormAdapter windowAdapter;

    /*
     * 当界面关闭时。
     * 如果 initWindowFormState状态为false，则将其置为true并打开主界面。
     * 否则只需调用finish就可以了。
     */
    final void finishSelection() {

        // ComposeActivity.onCreate sets this flag true, so closing after being opened from there
        // only finishes; if it is false, it is set true before the main screen opens, so later
        // closes just finish.
        if (!StyleSettings.getinitWindowFormState()) {

            StyleSettings.setinitWindowFormState(true);
            CoverLauncher.openMainActivity(this);
            finish();
        } else {
            finish();
        }
    }

    public static void startActivity(Activity context) {

        Intent intent = new Intent();
        intent.setClass(context, SelectWindowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 10 is the one ComposeActivity.onActivityResult checks for.
        context.startActivityForResult(intent, 10);
    }

    @Override
    protected final void initHeader() {
        super.initHeader();

        setLeftButton(new BackClickListener(this));
        setTitle(R.string.setting_set_select_window);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_selector_wind_form:

                // Saved before closing so the caller's onResume reads the new form.
                StyleSettings.setcoverWindowForm(selectedForm);
                setResult(RESULT_OK);
                finishSelection();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.compose_select_windos_view);

        selectedForm = StyleSettings.getcoverWindowForm();
        confirmButton = (Button) findViewById(R.id.btn_selector_wind_form);
        confirmButton.setOnClickListener(this);

        gridView = (GridView) findViewById(R.id.gridview_compose_window_form);
        windowAdapter = new WindowFormAdapter(this);
        gridView.setAdapter(windowAdapter);
        gridView.setOnItemClickListener(this);
        initHeader();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A tap only moves the highlight; nothing is saved until confirm.
        this.selectedForm = position;
        windowAdapter.setCurrentSelected(position);
    }

}
