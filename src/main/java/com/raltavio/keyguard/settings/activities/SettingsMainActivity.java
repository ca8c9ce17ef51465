/*
 * Hosts the settings screens as a tab bar over one fragment container. Each tab click finds or
 * creates the fragment tagged with that tab's view id, detaches the previous fragment, adds or
 * reattaches the new one, then restyles the tabs. onCreate builds the tabs, attaches the
 * system-settings fragment first, posts a refresh to the shared handler and starts an update
 * check. The start button hands control to KeyGuardService and closes the screen, while Back first
 * pops the current fragment's child back stack. Red badges on the help and about tabs follow
 * values read from VersionSettings.
 */
package com.raltavio.keyguard.settings.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.update.UpdatePlug;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.DeviceUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.preferences.VersionSettings;
import com.raltavio.keyguard.services.KeyGuardService;
import com.raltavio.keyguard.services.ServiceCompletionListener;
import com.raltavio.keyguard.settings.activities.callbacks.AboutKviewFragment;
import com.raltavio.keyguard.settings.activities.callbacks.BackListener;
import com.raltavio.keyguard.settings.activities.callbacks.HelpFragment;
import com.raltavio.keyguard.settings.activities.callbacks.MainSettingFragment;
import com.raltavio.keyguard.settings.activities.callbacks.OnBadgeViewListener;
import com.raltavio.keyguard.settings.activities.callbacks.ProfileFragment;
import com.raltavio.keyguard.settings.activities.controllers.HomeKeyInterceptor;

/**
 * 主界面的Activity.
 * 首个界面的内容是作为一个单独的fragment存在的:MainSettingFragment.
 */
public class SettingsMainActivity
        extends FragmentActivity
        implements View.OnClickListener, ServiceCompletionListener, OnBadgeViewListener  {

    /**
     * 当前显示的Fragment.
     */
    private BackListener lastFragment;
    /**
     * 当前的fragment的Tag
     */
    private String currentTag;
    /**
     * Update check started in onCreate; its callback is given this activity.
     */
    private UpdatePlug registerTask;
    /**
     * 装载4个tab的水平布局.
     */
    private LinearLayout tabGroup;

    /**
     * 系统设置的tab
     */
    private LinearLayout systemSetTab;

    /**
     * 我的Tab
     */
    private LinearLayout mineTab;

    /**
     * 帮助Tab
     */
    private LinearLayout helpTab;

    /**
     * 关于的Tab
     */
    private LinearLayout aboutTab;

    /**
     * 本地版本的key.
     */
    private final String versionKey = "kview_version";


    /**
     * Home键拦截器
     */
    private HomeKeyInterceptor homeKeyInterceptor = null;
    //about tab上的小红点
    ImageView aboutBadge;
    /**
     * Kept apart from lastFragment so onComplated can reach the system-settings fragment even
     * while another tab is showing.
     */
    private MainSettingFragment mainFragment = null;
    /**
     * Simple class name, used as the tag for the android Log calls.
     */
    private String logTag = getClass().getSimpleName();
    /**
     * Static, so one handler is shared by every instance of this activity; onCreate posts a
     * refresh runnable to it.
     */
    public static SettingsMainHandler uiHandler = new SettingsMainHandler();


    /**
     * 帮助tab上的小红点
     */
    private ImageView helpBadge;

    public SettingsMainActivity() {

    }

    /**
     * Resets all four tabs to their selector icon and default text, then gives only the tab
     * matching itemId the pressed icon and pressed text color. An id outside the four cases leaves
     * every tab in the reset style. The help and about setters also refresh the badge fields as a
     * side effect.
     */
    @SuppressLint("ResourceAsColor")
    private void updateTabSelection(int itemId) {
        final int pressed = R.drawable.tab_color_selector;

        //重置背景
        Logger.d("resetBackground");
        setTabStyle(R.drawable.setting_main_tab_set_selector, pressed, systemSetTab);
        setTabStyle(R.drawable.setting_main_tab_mine_selector, pressed, mineTab);
        setHelpTabStyle(R.drawable.setting_main_tab_help_selector, pressed, helpTab);
        setAboutTabStyle(R.drawable.setting_main_tab_about_selector, pressed, aboutTab);

        switch (itemId) {
            case R.id.rbo_system_set:
                setTabStyle(R.drawable.setting_tab_set_pressed, R.color.tab_color_pressed, systemSetTab);
                break;
            case R.id.rbo_mine:
                setTabStyle(R.drawable.setting_tab_mine_pressed, R.color.tab_color_pressed, mineTab);
                break;
            case R.id.rbo_help:
                setHelpTabStyle(R.drawable.setting_tab_help_pressed, R.color.tab_color_pressed, helpTab);
                break;
            case R.id.rbo_about:
                setAboutTabStyle(R.drawable.setting_tab_about_pressed, R.color.tab_color_pressed, aboutTab);
                break;
        }

    }

    /**
     * 设置tab风格
     */
    private void setTabStyle(int imageResId, int colorResId, LinearLayout targetTab) {
        // Expects the tab's first child to be the icon and its second child the label; any other
        // layout fails these casts.
        ImageView imageView = (ImageView) targetTab.getChildAt(0);  //取tab图标
        imageView.setImageResource(imageResId);                                  // 换图标

        TextView textView = (TextView) targetTab.getChildAt(1);        //设置文字颜色
        textView.setTextColor(getResources().getColor(colorResId)); //换文字颜色
    }

    /**
     * 版本号比上次记录的新时清除磁盘缓存并记录新版本号
     */
    static void clearCacheOnVersionChange(SettingsMainActivity activity) {
        // A stored tag of -1 means no version has been recorded yet. Example: stored 12 and
        // installed 13 clear the disk cache and store 13. A stored 13 or higher leaves both alone.
        int versionTag = VersionSettings.getVersionTag();
        int versionCode = DeviceUtils.getVersionCode(activity);
        if (versionTag == -1 || versionTag < versionCode) {
            CacheUtils.getInstance(activity).clearDiskCache();
            VersionSettings.setVersionTag(versionCode);
        }
    }

    /**
     * 设置 help Tab 风格
     */

    private void setHelpTabStyle(int imageResId, int colorResId, LinearLayout targetTab) {

        //取tab图标
        RelativeLayout layout = (RelativeLayout) targetTab.getChildAt(0);
        // Help and about tabs wrap the icon in a RelativeLayout whose second child is the badge,
        // so they need their own setters.
        ImageView imageView = (ImageView) layout.getChildAt(0);
        imageView.setImageResource(imageResId); // 换图标

        // 再次获取到更新的小红点
        helpBadge = (ImageView) layout.getChildAt(1);

        TextView textView = (TextView) targetTab.getChildAt(1);        //设置文字颜色
        textView.setTextColor(getResources().getColor(colorResId)); //换文字颜色
    }

    /**
     * 设置 about Tab 风格
     */

    private void setAboutTabStyle(int imageResId, int colorResId, LinearLayout targetTab) {

        //取tab图标
        RelativeLayout layout = (RelativeLayout) targetTab.getChildAt(0);
        ImageView imageView = (ImageView) layout.getChildAt(0);
        imageView.setImageResource(imageResId); // 换图标

        // 再次获取到更新的小红点
        aboutBadge = (ImageView) layout.getChildAt(1);

        TextView textView = (TextView) targetTab.getChildAt(1);        //设置文字颜色
        textView.setTextColor(getResources().getColor(colorResId)); //换文字颜色
    }

    /**
     * The flags bring an existing instance forward and clear activities above it instead of
     * stacking a new copy. NEW_TASK lets a non-activity context such as a service start the
     * screen.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingsMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * Runs the same find-or-create, detach, then add-or-attach sequence as a tab click, fixed to
     * the system-settings tag. It also points mainFragment at whichever instance ends up in use.
     */
    public void attachFristFragment() {
        Logger.i("attachFristFragment()");

        try {
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();



            // The tag is the tab's view id as a string, so a fragment the manager kept across
            // recreation is found and reused rather than added twice.
            BackListener fragment = (BackListener) getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rbo_system_set));
            boolean isNew = false;
            if (fragment == null) {
                Logger.i("attachFristFragment() -- mainFragment\u4e3a\u7a7a\uff0c\u521b\u5efa\u4e00\u4e2a\u65b0\u7684....");
                isNew = true;
                mainFragment = new MainSettingFragment();
                fragment = mainFragment;
            } else {
                mainFragment = (MainSettingFragment) fragment;
            }

            fragment.setContext(this);
            // When the found fragment is already current, nothing is detached or added and the
            // commit is empty.
            if (fragment != lastFragment) {
                if (lastFragment != null) {
                    fragmentTransaction.detach(lastFragment);
                }
                if (isNew) {
                    fragmentTransaction.add(R.id.layout_container, fragment, String.valueOf(R.id.rbo_system_set));
                } else {
                    fragmentTransaction.attach(fragment);
                }
                lastFragment = fragment;
            }
            fragmentTransaction.commit();

            // Runs the commit at once, so the fragment's views exist before onCreate goes on to
            // post its refresh.
            getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            // Any exception while building or committing the transaction closes the whole screen.
            this.finish();
        }
    }


    //隐藏about tab的小红点
    @Override
    public void dismissBadge() {
        // aboutBadge is assigned inside setAboutTabStyle, so this relies on initUI having run.
        aboutBadge.setVisibility(View.INVISIBLE);
    }

    /**
     * Looks up the tab views, makes this activity their click listener, selects the system tab and
     * sets both badges. The mine tab is hidden at the end, but it keeps its listener.
     */
    public void initUI() {
        tabGroup = (LinearLayout) findViewById(R.id.rgTabs);

        systemSetTab = (LinearLayout) findViewById(R.id.rbo_system_set);
        mineTab = (LinearLayout) findViewById(R.id.rbo_mine);
        helpTab = (LinearLayout) findViewById(R.id.rbo_help);
        aboutTab = (LinearLayout) findViewById(R.id.rbo_about);

        //tab的click事件
        systemSetTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        helpTab.setOnClickListener(this);
        aboutTab.setOnClickListener(this);


        // Must stay before the badge code below: aboutBadge and helpBadge are only assigned inside
        // the help and about style setters this call reaches.
        updateTabSelection(R.id.rbo_system_set); //设置默认焦点

        //取appsetting的值,用本地版本号与线上的版本比较
        long localVersion = VersionSettings.getLocalVersion();
        long onlineVersion = VersionSettings.getNewVersion();

        // Example: local 3 and online 4 show the about badge; an online value equal or lower hides
        // it.
        if (localVersion < onlineVersion) {     //当线上版本大于当前版本号时显示的小红点
            aboutBadge.setVisibility(View.VISIBLE);
        } else {
            aboutBadge.setVisibility(View.GONE);
        }

        /* 获取默认的  help 的初始状态 */
        if (!VersionSettings.getHelpMarkState()) {
            helpBadge.setVisibility(View.VISIBLE);
        } else {
            helpBadge.setVisibility(View.GONE);
        }


        /* 去除我的功能 */
        mineTab.setVisibility(View.GONE);



    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request code; no result is acted on here.
        Log.i(logTag, "onActivityResult() -- requestCode:" + requestCode);
    }


    @Override
    public void onClick(View v) {
        // The four tab ids switch fragments. Any other view using this listener, which in onCreate
        // is the start button, falls to the default branch.
        switch (v.getId()) {
            case R.id.rbo_system_set:
            case R.id.rbo_mine:
            case R.id.rbo_help:
            case R.id.rbo_about:
                int id = v.getId();
                Logger.i("onTabItemClicked() -- checkedId:" + id);

                //tag以String形式存储
                currentTag = String.valueOf(id);

                FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();

                BackListener fragment = (BackListener) getSupportFragmentManager().findFragmentByTag(String.valueOf(id));
                boolean isNew = false;

                // mainFragment changes only when a new system-settings fragment is created; other
                // tabs leave it pointing at the earlier instance.
                if (fragment == null) {
                    isNew = true;
                    switch (id) {
                        case R.id.rbo_system_set:
                            mainFragment = new MainSettingFragment();

                            Logger.i("onTabItemClicked() -- \u521d\u59cb\u5316mainFragment");
                            fragment = mainFragment;
                            break;

                        case R.id.rbo_mine:
                            fragment = new ProfileFragment();
                            Logger.i("onTabItemClicked() -- \u521d\u59cb\u5316MineFragment");
                            break;

                        case R.id.rbo_help:
                            fragment = new HelpFragment();

                            Logger.i("onTabItemClicked() -- \u521d\u59cb\u5316HelpFragement");
                            break;
                        case R.id.rbo_about:
                            AboutKviewFragment fragmentB = new AboutKviewFragment();
                            Logger.i("onTabItemClicked() -- \u521d\u59cb\u5316AboutKviewFragement");
                            fragment = fragmentB;
                            break;
                    }
                }

                if (fragment == null) {
                    Toast.makeText(SettingsMainActivity.this, "No tab known for tag " + id, Toast.LENGTH_SHORT).show();
                } else {
                    fragment.setContext(this);
                    Logger.i("addNewFragement() -- isNew:" + isNew);

                    // Clicking the tab that is already current skips detach and add, commits an
                    // empty transaction and only restyles the tabs.
                    if (fragment != lastFragment) {
                        if (lastFragment != null) {
                            Logger.i("addNewFragement() -- mLastFragment \u4e0d\u4e3a\u7a7a\uff0c\u6240\u4ee5\u9700\u8981\u5148\u5c06\u5b83\u79fb\u9664");
                            fragmentTransaction.detach(lastFragment);
                        }

                        if (isNew) {
                            Logger.i("addNewFragement() -- \u65b0\u7684Fragment,\u8c03\u7528add\u65b9\u6cd5");
                            fragmentTransaction.add(R.id.layout_container,
                                    fragment,
                                    currentTag);
                        } else { // already is a fragment
                            Logger.i("addNewFragement() -- \u4e0d\u662f\u65b0\u7684Fragment,\u8c03\u7528attach\u65b9\u6cd5");
                            fragmentTransaction.attach(fragment);
                        }
                        lastFragment = fragment;
                    }


                    fragmentTransaction.commit();
                    // Executed immediately, so a quick second click sees the new lastFragment and
                    // the fragment manager's current tags.
                    getSupportFragmentManager().executePendingTransactions();
                }

                // Restyles after the switch, for the clicked id.
                updateTabSelection(v.getId());
                break;

            default:
                // Starts KeyGuardService in both cases. When the service already runs, the action
                // and cmd 1 are attached so it receives a command rather than a bare start. The
                // screen then closes.
                Intent intent = new Intent(getApplicationContext(), KeyGuardService.class);

                //服务已在运行时附带命令
                if (KeyGuardService.running) {
                    intent.setAction("com.raltavio.service.ctl");
                    intent.putExtra("cmd", 1);
                }

                startService(intent);

                finish();
                break;
        }
    }


    @Override
    public void onComplated(boolean c) {
        // Forwards the service completion flag only to the system-settings fragment, and only once
        // one exists; other tabs are not told.
        if (mainFragment != null) {
            mainFragment.onComplated(c);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.d("onCreate");

        // 这个包含了fragment，所以此界面只算是作为一个容器去存在
        setContentView(R.layout.settings_main_activity);


        // Registered here and unregistered in onDestroy; the home key listener is built with this
        // activity.
        homeKeyInterceptor = new HomeKeyInterceptor(this);
        homeKeyInterceptor.registInterceptHomeKey();
        homeKeyInterceptor.setHomeKeyListener(new FinishOnReceivedListener(this));

        Button bStart = (Button) findViewById(R.id.btn_start);
        // The label follows KeyGuardService.running, matching the two paths of the default branch
        // in onClick.
        bStart.setText(KeyGuardService.running ? "\u505c\u6b62\u670d\u52a1" : "\u542f\u52a8\u670d\u52a1");
        bStart.setOnClickListener(this);

        // 初始化界面
        initUI();

        // 加载第一个fragment
        attachFristFragment();

        // Queued on the shared handler rather than run inside onCreate.
        uiHandler.post(new SettingsRefreshRunnable(this));

        registerTask = new UpdatePlug(this);
        registerTask.SetCallBack(new VersionCheckCallback(this));
        // The update check runs on every creation of this activity, including recreation.
        registerTask.Do();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(logTag, "onDestroy() -- \u9500\u6bc1\u9177\u7a97\u540e\u53f0\u8bbe\u7f6e");
        // Pairs with the registration in onCreate, so the interceptor does not outlive the
        // activity.
        homeKeyInterceptor.unRegistInterceptHomeKey();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back with entries in the current fragment's child back stack pops one, tells that
            // fragment's back listener and returns false without calling super. With no entries,
            // the activity finishes and super still receives the key.
            if (lastFragment != null && lastFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                lastFragment.getChildFragmentManager().popBackStack();
                // 回退了一个Fragement后，也需要触发对应的onBack接口
                if (lastFragment.getOnBackStatckListener() != null) {
                    lastFragment.getOnBackStatckListener().onBack();
                }
                return false;
            } else {
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        Logger.i("onResume");

        // The help badge shows only for the two brands named here, and only while the help mark
        // state is false. Every other brand hides it, overriding what initUI set. The match is
        // exact and case-sensitive.
        String phoneType = DeviceUtils.getMobileBrand();

        //只针对于小米和华为显示帮助小红点.
        if (phoneType.equals("xiaomi") || phoneType.equals("huawei")) {
            if (!VersionSettings.getHelpMarkState()) {

                helpBadge.setVisibility(View.VISIBLE);
            } else {
                helpBadge.setVisibility(View.GONE);
            }
        } else {
            helpBadge.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        Log.i(logTag, "onStop()");
    }


}
