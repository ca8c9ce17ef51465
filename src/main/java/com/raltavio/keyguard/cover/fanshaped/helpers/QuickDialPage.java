/*
 * Quick-dial page of the fan-shaped cover: a rotating pager of contact entries whose click places
 * a call, plus a bottom bar. Short tips are shown for call results, missing numbers and paging
 * past either end. Opening the address book records the open time and the request code, and
 * openActivity later launches the shortcut-settings screen with that code. Each time the page
 * becomes visible the cache is cleared and the pager gets a new adapter, so the entries are
 * reloaded.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.view.KRotateFlipListener;
import com.raltavio.common.view.KRotateView;
import com.raltavio.keyguard.cover.fanshaped.RotatePage;
import com.raltavio.keyguard.cover.rectangular.adapter.OpenPhoneAddressBookListener;
import com.raltavio.keyguard.settings.activities.SettingShortCallPhoneActivity;

public class QuickDialPage extends RotatePage implements View.OnClickListener, KRotateFlipListener, OpenPhoneAddressBookListener {

    //壳包是否显示
    private boolean visible = false;
    //扇形窗口上面导航按钮区域
    private QuickDialBar bar = null;
    //列表控件
    private KRotateView pager;
    //快速拨号数据adapter
    private CallLogAdapter adapter = null;
    /**
     * Set in onViewCreated and read by the tips, the call helper and the settings launch, so none
     * of them may run before the view is created.
     */
    Context context;
    //通讯簿打开而请求
    private int addressBookRequest = -1;
    /**
     * Shared by every instance and bound to the looper of the thread that first loads this class;
     * it is passed to PageTips with every tip.
     */
    static Handler handler = new Handler();

    public QuickDialPage() {
        super(R.layout.fanshaped_page_quickdial);
    }

    //校验手机号（仅排除空字符串）
    public static boolean isMobileNO(String mobiles) {
        return !"".equals(mobiles);
    }

    @Override
    public boolean isOpenActivityActive() {
        boolean superIsOpenActivity = super.isOpenActivityActive();
        Logger.i("isOpenActivityActive() -- superIsOpenActivity:" + superIsOpenActivity
                + ",isShow:" + visible);
        // Only the timeout check from RotatePage decides the result; the visible flag is just
        // logged.
        return superIsOpenActivity;
    }

    @Override
    public void onClick(View v) {

        /**
         * 点击联系人获得电话号码跳转到拨打电话界面
         */
        Object phoneNumberObj = (Object) v.getTag();
        Log.e("TAG", "obj---==" + phoneNumberObj);
        // A null tag shows the null-number tip and an empty number shows nothing; any other number
        // is dialled, and its result comes back as a tip through QuickDialCallResult.
        if (phoneNumberObj != null) {
            String phoneNumber = String.valueOf(phoneNumberObj);
            Logger.i("onClick() -- phoneNumber:" + phoneNumber);
            if (!TextUtils.isEmpty(phoneNumber)) {
                if (isMobileNO(phoneNumber)) {
                    CallHelper.sendCall(context, phoneNumber, new QuickDialCallResult(
                            this));
                } else {
                    // 非手机号码提示
                    showTips(context.getResources().getString(R.string.str_illegal_phonenumber));
                }
            }
        } else {
            Logger.e("onClick phone number is null");
            // 拨号的号码为空
            showTips(context.getResources().getString(R.string.str_null_phonenumber));
        }
    }

    //打开通讯簿事件
    @Override
    public void onOpenPhoneAddressBook(int requestCode) {
        Logger.i("onOpenPhoneAddressBook()");
        // Stamping the open time first makes isOpenActivityActive report true for the next
        // activeTimeout milliseconds, three seconds by default.
        regisOpenActivity();
        this.addressBookRequest = requestCode;
    }

    //边界左右翻页结果：1 第一页，2 最后一页
    @Override
    public void onResult(int flipResult) {
        switch (flipResult) {
            case 1:
                showTips(context.getResources().getString(R.string.str_first_page));
                // 弹出提示：当前是第一页
                break;
            case 2:
                showTips(context.getResources().getString(R.string.str_last_page));
                // 弹出提示：当前是最后一页
                break;
        }
    }

    //赋值等相关操作
    @Override
    public void onViewCreated() {
        // The superclass builds the rotate animations before the pager and bar are set up.
        super.onViewCreated();
        context = getContext();
        pager = (KRotateView) findViewById(R.id.fanshaped_kdial_pager);
        //设置数据适配器
        adapter = new CallLogAdapter(this, this);
        pager.setAdapter(adapter);
        //设置边界左右翻页事件
        pager.setKRotateFlipListener(this);
        //设置底部导航
        ViewGroup barContainer = (ViewGroup) findViewById(R.id.bar_rl);
        bar = new QuickDialBar(context);
        bar.setFanshapedPage(this, QuickDialPage.this);
        // The bar's view is added under bar_rl, and the bar also receives every visibility change.
        barContainer.addView(bar.getView());
    }

    //显示隐藏事件
    @Override
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        Logger.i("onVisibilityChanged() -- is_visibility:" + visible);
        // Hiding skips the reload; both showing and hiding are passed to the bar, which exists
        // only after onViewCreated.
        if (visible) {
            //清空快速缓存
            CacheUtils.clearCache();
            //根据当前号码从新加载
            pager.setAdapter(new CallLogAdapter(this, this));
            CallLogAdapter callLogAdapter = new CallLogAdapter(this, this);
            callLogAdapter.notifyDataSetChanged();
        }
        if (bar != null) {
            bar.onVisibilityChanged(visible);
        }
    }

    @Override
    public void openActivity() {
        // The superclass clears the open timestamp before the launch, so the page stops reporting
        // a pending launch; the settings screen gets the value 1 and the last address-book request
        // code, or -1 if none was recorded.
        super.openActivity();
        Logger.i("openActivity() ");
        SettingShortCallPhoneActivity.startSettingShortCallPhoneActivity(getContext(),
                1, addressBookRequest);
    }


    public void showTips(String tips) {
        PageTips.getInstance(
                (ViewGroup) findViewById(R.id.fanshaped_quickdial_tips_container), handler)
                .setText(tips)
                .showTips();
    }
}
