/*
 * Fragment for the about-app tab: onCreateView returns an empty vertical LinearLayout, and
 * onViewCreated creates the UpdatePlug with its result listener before initUI fills that layout
 * with two boxed groups of entries built by SettingViewFactory. The first group holds the
 * check-update entry, badged "new" when the stored new version is above the local one, and the
 * view from UninstallPage; the second holds the about entry and, on qualifying devices, one more
 * entry. The dialog and entry listeners receive this fragment, so they can use its package-private
 * fields such as plugin, updateDialog and badgeView. Lifecycle calls keep the paused and destroyed
 * flags current and forward pause and resume to the uninstall helper.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.DeviceUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.preferences.VersionSettings;
import com.raltavio.common.view.BadgeTipView;
import com.raltavio.common.view.dialog.LoadingDialog;
import com.raltavio.keyguard.settings.activities.controllers.UninstallPage;
import com.raltavio.keyguard.settings.widgets.SettingViewFactory;
import com.raltavio.keyguard.settings.widgets.VersionUpdateDialog;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.update.UpdatePlug;

/**
 * 小Tab选项“关于应用”模块
 */
public final class AboutKviewFragment extends BackListener {
    private LinearLayout rootLayout;    // 主界面布局

    /**
     * Set only in onAttach, from the host activity, and cleared in onDetach.
     */
    OnBadgeViewListener badgeListener;    // listener to filter verson badge appear

    /**
     * Wraps the badge TextView of the check-update entry; it is created in initUI, so
     * showBadgeMark must not run before initUI.
     */
    BadgeTipView badgeView; // 升级提醒小红点

    private SettingViewFactory itemBuilder;    // 视图构建工厂类

    private UninstallPage uninstallHelper = null;    // 帮助模块：卸载清理工具

    private LayoutInflater inflater;

    private boolean destroyed = false;  // true was reset at onDestroy() method

    UpdatePlug plugin;

    VersionUpdateDialog updateDialog;

    /**
     * All of its queued callbacks and messages are removed in onDestroy, so none run against a
     * destroyed fragment.
     */
    private Handler aboutHandler = new AboutKviewHandler(this);

    private LoadingDialog loadingDialog = null;

    private String logTag = this.getClass().getSimpleName();

    /**
     * Set true before super.onPause and false only after super.onResume, so it reads true for the
     * whole paused span.
     */
    boolean paused = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must implement OnBadgeViewListener; attaching to any other activity fails with
        // IllegalStateException.
        if (activity instanceof OnBadgeViewListener) {
            this.badgeListener = (OnBadgeViewListener) activity;
        } else {
            throw new IllegalStateException("AboutKviewFragement所在的Activity必须实现OnBadgeViewListener接口");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;

        // Built in code rather than inflated; initUI adds its children later, so the layout is
        // empty when returned.
        rootLayout = new LinearLayout(getActivity());

        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainLayoutParams.setMargins(0, 0, 0, 0);
        rootLayout.setLayoutParams(mainLayoutParams);

        rootLayout.setBackgroundColor(getResources().getColor(R.color.setting_main_bg));
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before initUI, so the plugin and its callback are set by the time any entry is
        // shown.
        plugin = new UpdatePlug(getActivity());
        plugin.SetCallBack(new UpdateResultListener(this));

        initUI();
    }

    public void initUI() {
        itemBuilder = new SettingViewFactory(getActivity(), inflater);

        LinearLayout root_cellarea = itemBuilder.initRectContainer(getActivity());

        /*dialog*/
        updateDialog = new VersionUpdateDialog(getMainActivity());
        // The dialog is built on each initUI call and gets update, cancel and dismiss listeners
        // that each hold this fragment.
        updateDialog.setUpdateButton(new UpdateButtonListener(this));

        updateDialog.setcancleButton(new CancelButtonListener(this));

        updateDialog.setOnDismissListener(new DismissListener(this));

        /*检查版本更新*/
        LinearLayout checkVerView = itemBuilder.initChildBtn(getString(R.string.setting_about_check_update), R.drawable.setting_about_check_update, new CheckUpdateClickListener(this));
        TextView tv_badge = (TextView) checkVerView.findViewById(R.id.tv_badge_mark);
        this.badgeView = new BadgeTipView(getActivity(), tv_badge);

        // Example: a stored new version of 12 against a local 11 shows the "new" badge; an equal
        // or lower value leaves the badge as created.
        long newVer = VersionSettings.getNewVersion();
        long localVer = VersionSettings.getLocalVersion();
        if (newVer > localVer) {
            showBadgeMark(tv_badge, "new", true);
        }
        root_cellarea.addView(checkVerView);

        // Kept across initUI calls, so a rebuilt view reuses the same UninstallPage instead of
        // creating another.
        if (uninstallHelper == null) {
            uninstallHelper = new UninstallPage(getMainActivity(), itemBuilder);
        }
        root_cellarea.addView(uninstallHelper.getUninstallView());

        rootLayout.addView(root_cellarea);

        // 第二栏 （查看关于应用和关注微信公众号）

        LinearLayout root_cellarea1 = itemBuilder.initRectContainer(getActivity());

        root_cellarea1.addView(itemBuilder.initChildBtn(getString(R.string.setting_about_kview), R.drawable.setting_about_kview, new KviewClickListener(this)));

        LinearLayout wechatView = itemBuilder.initChildBtn(getString(R.string.setting_about_wechat), R.drawable.setting_about_wechat, new WeChatClickListener(this));

        // 微信公众号入口
        if (DeviceUtils.isRaltaVio(getActivity()) || CoverHelper.getCoverType() == 4) {
            // Added only when DeviceUtils.isRaltaVio is true or the cover type is 4; otherwise the
            // entry is built but never attached.
            root_cellarea1.addView(wechatView);
        }

        rootLayout.addView(root_cellarea1);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        badgeListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Passing null removes every pending callback and message on this handler.
        aboutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
        Logger.i("关于酷窗界面 ......onPause");

        // Null until initUI runs, hence the check here and in onResume.
        if (uninstallHelper != null) {
            uninstallHelper.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        Logger.i("关于酷窗界面 ......onResume");

        if (uninstallHelper != null) {
            uninstallHelper.onResume();
        }
    }

    public void showBadgeMark(View v, String mark, boolean show) {
        // The text size is reset to 10sp on every call; the text changes only when showing, so
        // hiding keeps the last mark.
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        if (show) {
            badgeView.show();
            badgeView.setText(mark);
        } else {
            badgeView.hide();
        }
    }

    /**
     * 用浏览器打开主页
     */
    void openHomePage() {
        // Opens the fixed home page address with ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK lets the
        // viewer start in a task of its own.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://app.homepage.example"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
