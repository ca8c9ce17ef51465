/*
 * Shows a screen with one button, handled by WechatOpenClickListener, and a header whose left
 * button uses WechatCloseClickListener.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import cc.pelbedor.kview.oem.nillkin.R;

public class OpenWechatActivity extends BaseActivity{
    Button wechatButton = null;

    public static void openWechatActivity(Context ctx){
        Intent it = new Intent();
        it.setClass(ctx, OpenWechatActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets ctx be a non-activity context, such as a service.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(it);
    }

    @Override
    protected final void initHeader(){
        super.initHeader();
        setLeftButton(new WechatCloseClickListener(this));
    }

    @Override
    public void onCreate(Bundle bst) {
        super.onCreate(bst);
        setContentView(R.layout.open_wechat);
        wechatButton = (Button) findViewById(R.id.btn_open_wechat);
        wechatButton.setOnClickListener(new WechatOpenClickListener(this));
        // The header is set up only after setContentView has installed the layout.
        initHeader();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
