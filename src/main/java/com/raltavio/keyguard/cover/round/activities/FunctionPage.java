/*
 * Menu page that registers itself as click listener for seven views and dispatches on the view id.
 * Each id opens its page through the one-argument go, which animates and allows back navigation.
 * The back image returns to the home page.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.round.RoundPage;

public class FunctionPage extends RoundPage implements View.OnClickListener {

    public FunctionPage() {
        super(R.layout.round_page_function);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored. The flashlight tile opens FlashlightPage, whose own
        // click handler comes back to this page.
        switch (v.getId()) {
            case R.id.round_function_message:
                go(RoundSmsActivity.class);
                break;
            case R.id.round_function_setting:
                go(RoundSettingActivity.class);
                break;
            case R.id.round_function_flashlight:
                go(FlashlightPage.class);
                break;
            case R.id.round_function_camera:
                go(RoundCameraPage.class);
                break;
            case R.id.round_function_phone_records:
                go(CallLogPage.class);
                break;
            case R.id.round_function_music:
                go(RoundMusicPage.class);
                break;
            case R.id.imgview_round_function_back:
                go(RoundHomePage.class);
                break;
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        // Each of these ids must exist in round_page_function, because the findViewById results
        // are used without a null check.
        findViewById(R.id.round_function_message).setOnClickListener(this);
        findViewById(R.id.round_function_flashlight).setOnClickListener(this);
        findViewById(R.id.round_function_camera).setOnClickListener(this);
        findViewById(R.id.round_function_setting).setOnClickListener(this);
        findViewById(R.id.round_function_phone_records).setOnClickListener(this);
        findViewById(R.id.round_function_music).setOnClickListener(this);
        findViewById(R.id.imgview_round_function_back).setOnClickListener(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Nothing beyond RoundPage's handler, whose body is empty.
        super.onVisibilityChanged(visible);
    }


}
