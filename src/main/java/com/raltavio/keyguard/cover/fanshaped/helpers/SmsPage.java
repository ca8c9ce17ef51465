/*
 * Fan-shaped cover page that lists SMS messages in a KRotateView pager backed by SmsListAdapter,
 * with a back button leading to HomePage. onViewCreated captures the context and pager that later
 * callbacks use, so it must run before clicks, flip results or SMS events arrive. Each incoming
 * SMS notification posts a ReloadSmsPageTask to handler, and becoming visible clears CacheUtils
 * and installs a freshly loaded adapter. Flip limits and taps on tagged views show short tips
 * through PageTips, and openActivity launches the system messaging conversation list.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.view.KRotateFlipListener;
import com.raltavio.common.view.KRotateView;
import com.raltavio.keyguard.cover.SmsListener;
import com.raltavio.keyguard.cover.fanshaped.RotatePage;

public class SmsPage extends RotatePage implements View.OnClickListener, KRotateFlipListener, SmsListener {

    /**
     * Static, so every SmsPage shares this Handler for tips; it binds to the looper of the thread
     * that initializes the class.
     */
    static Handler tipsHandler = new Handler();
    KRotateView pager;
    private Context context;
    /**
     * Created with the page, so it binds to the constructing thread's looper, and adapter rebuilds
     * from onSmsReviced run there.
     */
    private Handler handler = new Handler();

    public SmsPage() {
        super(R.layout.oppo_sms);
    }

    /**
     * Finds the tips container in this page's layout and shows msg through PageTips with the
     * shared tipsHandler.
     */
    private void showTips2(String msg) {
        PageTips.getInstance((ViewGroup) findViewById(R.id.fanshaped_pagesms_tips_container), tipsHandler).setText(msg).showTips();
    }

    @Override
    public void onClick(View v) {
        // A tagged view shows the open-to-see tip and then calls regisOpenActivity; the id switch
        // still runs afterwards, so a tagged sms_back view would do both.
        if (v.getTag() != null) {
            showTips2(context.getResources().getString(R.string.str_please_open_to_see_sms));
            regisOpenActivity();
        }
        switch (v.getId()) {
            case R.id.sms_back:
                go(HomePage.class);
                break;
        }
    }

    @Override
    public void onResult(int flag) {
        // Flags other than 1 and 2 are ignored.
        switch (flag) {
            case 1: // first page reached
                showTips2(context.getResources().getString(R.string.str_first_page));
                break;
            case 2: // last page reached
                showTips2(context.getResources().getString(R.string.str_last_page));
                break;
        }
    }

    @Override
    public void onSmsReviced(int subcription) {
        Logger.d("onSmsReviced in smspage:" + subcription);
        // Posting instead of calling directly defers setAdapter to handler's thread; the
        // subscription value is only logged, and every notification rebuilds the whole adapter.
        handler.post(new ReloadSmsPageTask(this));
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // context must be assigned here because onClick, onResult and openActivity all read it.
        context = getContext();
        pager = (KRotateView) findViewById(R.id.fanshaped_sms_pager);
        ImageView iv_back = (ImageView) findViewById(R.id.sms_back);
        pager.setKRotateFlipListener(this);
        pager.setAdapter(new SmsListAdapter(this));
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        Logger.d("onVisibilityChanged");
        // Hiding the page does nothing; showing it clears the cache before the new adapter is
        // built and reloaded.
        if (visible) {
            CacheUtils.clearCache();
            SmsListAdapter smsListAdapter = new SmsListAdapter(this);
            smsListAdapter.reloadData();
            pager.setAdapter(smsListAdapter);
        }
    }

    @Override
    public void openActivity() {
        super.openActivity();
        Logger.i("openActivity()");
        Intent intent = new Intent();
        intent.setClassName("com.android.mms", "com.android.mms.ui.ConversationList");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // SecurityException is caught first to show the no-authority tip; any other failure, such
        // as a missing activity, shows the generic SMS error tip.
        try {
            context.startActivity(intent);
        } catch (SecurityException e) {
            showTips2(context.getResources().getString(R.string.str_no_authority));
        } catch (Exception e) {
            showTips2(context.getResources().getString(R.string.str_sms_error));
        }
    }

}
