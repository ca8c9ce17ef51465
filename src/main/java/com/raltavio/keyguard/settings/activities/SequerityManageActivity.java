/*
 * Walks the user through three permission buttons in a fixed order before the main page. Each of
 * the three opens the same external permission screen. onClick records which button was pressed
 * and sets waitingReturn. When the user comes back, onResume enables the next button in the chain:
 * floatview, then phone, then camera, then open main. If the InitFlagPrefs init flag is false, the
 * screen is skipped and the main page opens at once. The open main button clears that flag, so
 * later starts go straight to the main page.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.config.CoverLauncher;
import com.raltavio.common.utils.ToastUtils;

public class SequerityManageActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The target is named by package and class, so it starts only where that component exists. On
     * failure, the message is shown in a toast and waitingReturn is cleared, so the next button
     * stays disabled.
     */
    private void openPermissionPage() {
        ComponentName comp = new ComponentName(
                "com.oppo.safe", "com.oppo.safe.permission.PermissionTopActivity");
        Intent it = new Intent();
        it.setComponent(comp);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try{
            startActivity(it);
        }catch (SecurityException se) {
            waitingReturn = false;
            ToastUtils.show(this, se.getMessage());
            se.printStackTrace();
        } catch (Exception e) {
            waitingReturn = false;
            ToastUtils.show(this, e.getMessage());
            e.printStackTrace();
        }
    }

    public static void openSequerityManageActivity(Context ctx){
        Intent it = new Intent();
        it.setClass(ctx, SequerityManageActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(it);
    }

    private boolean waitingReturn = false;
    private int lastClickedId = 0;
    @Override
    public void onClick(View v) {
        // Both fields are recorded before acting, because onResume reads them when the user comes
        // back.
        waitingReturn = true;
        lastClickedId = v.getId();
        switch(v.getId()){
            case R.id.btn_sequeryti_open_floatview:
                openPermissionPage();
                break;
            case R.id.btn_sequeryti_open_phone:
                openPermissionPage();
                break;
            case R.id.btn_sequeryti_open_camere:
                openPermissionPage();
                break;
            case R.id.btn_open_main:
                // Clearing the flag first means a later onCreate skips straight to the main page.
                InitFlagPrefs.setInit(false);
                finish();
                CoverLauncher.openMainActivity2(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sequerytimanage);

        Button btnRetryAccess = (Button) findViewById(R.id.btn_sequeryti_open_floatview);
        Button btnShowFloatView = (Button) findViewById(R.id.btn_sequeryti_open_phone);
        Button btnShowOpenWechat = (Button) findViewById(R.id.btn_sequeryti_open_camere);
        Button btnOpenMain = (Button) findViewById(R.id.btn_open_main);

        btnRetryAccess.setOnClickListener(this);
        btnShowFloatView.setOnClickListener(this);
        btnShowOpenWechat.setOnClickListener(this);
        btnOpenMain.setOnClickListener(this);

        findViewById(R.id.btn_ignore).setOnClickListener(new SequerityExitClickListener(this));

        // While init is still set, only the first button starts enabled, and onResume unlocks the
        // others one by one.
        boolean isFinished = InitFlagPrefs.isInit();
        if(isFinished){
            btnShowFloatView.setEnabled(false);
            btnShowOpenWechat.setEnabled(false);
            btnOpenMain.setEnabled(false);
        }else{
            CoverLauncher.openMainActivity2(this);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // waitingReturn is cleared at once, so a later resume with no new click, such as after
        // switching apps, unlocks nothing more. For example, clicking the phone button and then
        // returning enables the camera button.
        if (waitingReturn) {
            waitingReturn = false;
            switch (lastClickedId) {
                case R.id.btn_sequeryti_open_floatview:
                    findViewById(R.id.btn_sequeryti_open_phone).setEnabled(true);
                    break;
                case R.id.btn_sequeryti_open_phone:
                    findViewById(R.id.btn_sequeryti_open_camere).setEnabled(true);
                    break;
                case R.id.btn_sequeryti_open_camere:
                    findViewById(R.id.btn_open_main).setEnabled(true);
                    break;
                case R.id.btn_open_main:
                    InitFlagPrefs.setInit(false);
                    break;
            }
        }
    }
}
