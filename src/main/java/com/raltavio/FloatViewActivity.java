/*
 * Hosts a full-screen activity that can show over the lock screen and attaches the shared cover
 * window from KeyGuardService to the WindowManager while it is visible. Each launch records
 * startTime, and onResume tags the cover window with that value. Removal in onStop or onDestroy
 * happens only while the tag still matches, so a window that a later launch has re-tagged is left
 * alone. onStop restarts the float view through KeyGuardService when the finish flag is unset and
 * the tag matches. The class also keeps a static instance reference and a 1×1 helper view that
 * carries screen brightness.
 */
package com.raltavio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.preferences.FloatWindowSettings;
import com.raltavio.keyguard.cover.CoverWindowView;
import com.raltavio.keyguard.services.KeyGuardService;
import com.tencent.stat.StatService;

public class FloatViewActivity extends Activity {

    /**
     * 启动时间，作为每次启动的标识，与coverWindow的tag比较，判断浮窗是否属于本次启动
     */
    private long startTime = 0L;
    private CoverWindowView coverWindow = null;
    private WindowManager windowManager;
    /**
     * Log tag; FinishFloatViewReceiver also reads it.
     */
    String tag = this.getClass().getSimpleName();

    /**
     * Set in onCreate and cleared unconditionally in onDestroy.
     */
    private static FloatViewActivity instance;


    public static FloatViewActivity getInstance() {
        return instance;
    }

    public FloatViewActivity() {
        Logger.e("浮窗被创建。。。。 context:" + this.getBaseContext());
    }

    private FinishFloatViewReceiver finishReceiver;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(tag, "onCreate()");
        setWindowStyle(true);
        super.onCreate(savedInstanceState);
        instance = this;

        // Listens for packageName + ".regist.floatview", the same action that
        // sendFinishFloatViewBroadCast sends.
        finishReceiver = new FinishFloatViewReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(this.getApplication().getPackageName() + ".regist.floatview");
        this.registerReceiver(finishReceiver, filter);

        // Set after the receiver is registered and before onResume stamps the cover window with
        // it.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(tag, "onDestroy()");


        instance = null;

        removeCoverWindow2();
        unregisterReceiver(finishReceiver);
    }

    private void removeCoverWindow2() {

        if (coverWindow != null) {
            Log.e(tag, "removeCoverWindow() -- coverWindow parent is:" + coverWindow.getParent());
        }

        // A non-null parent means the window is currently attached. The tag check stops this
        // instance from removing a window that a later launch re-tagged with its own startTime.
        if (coverWindow != null && coverWindow.getParent() != null && (getCoverWindowTag() == this.startTime)) {
            windowManager.removeViewImmediate(coverWindow);
        }
    }

    /**
     * Returns -1 when there is no window or no tag; otherwise it parses the tag's string form,
     * which onResume sets from a Long. -1 cannot equal a startTime taken from currentTimeMillis in
     * onCreate.
     */
    private long getCoverWindowTag() {
        return coverWindow == null || coverWindow.getTag() == null ? -1l :
                Long.valueOf(String.valueOf(coverWindow.getTag()));
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        Log.e(tag, "onKeyDown() -- 监听到按键.....keyCode:" + keyCode);
        // Returns without calling super, so Activity's default key handling does not run for any
        // key. Home is reported as consumed; every other key, Back included, as unhandled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(tag, "onPause()");
        if (coverWindow != null) {
            Log.e(tag, "onPause() -- state:" + coverWindow.getState());
        }
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(tag, "onResume() ");
        // On each resume the shared cover window is fetched again. It is detached if already
        // attached, stamped with this launch's startTime and re-added with fresh display params.
        // Detaching first avoids addView rejecting a view that already has a parent.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = CoverWindowView.getDisplayParam2(windowManager, getApplicationContext());
        coverWindow = KeyGuardService.getCoverWindowInstance();
        if (coverWindow != null) {
            Log.e(tag, "init() --coverWindow parent is:" + coverWindow.getParent());
        }
        if (coverWindow != null) {
            coverWindow.setWindowLayoutParams(layoutParams);
            coverWindow.setActivity(this);

            if (coverWindow != null && coverWindow.getParent() != null) {
                windowManager.removeViewImmediate(coverWindow);
            }
            coverWindow.setTag(Long.valueOf(startTime));
            Log.i(tag, "init() -- 开始往windowManager中填装浮窗...");
            windowManager.addView(coverWindow, layoutParams);
        }
        StatService.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(tag, "onStart()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.e("onStop() -- 屏幕是否亮屏:" + KeyGuardService.isScreenOn(this));

        if (coverWindow != null) {
            Log.e(tag, "onStop() -- state:" + coverWindow.getState());
            // Read before removal; FinishFloatViewReceiver sets it to true when the finish
            // broadcast arrives.
            boolean receviedFinishActivity = FloatWindowSettings.getFinishFloatWindowEnable();
            Log.e(tag, "restart() --receviedFinishActivity:" + receviedFinishActivity);

            // Window removal still depends on the tag, but the brightness view and the window
            // brightness are reset in every case.
            removeCoverWindow2();
            if (brightnessView != null) {
                WindowManager windowManager = ((WindowManager) this.getApplicationContext().getSystemService(WINDOW_SERVICE));
                windowManager.removeViewImmediate(brightnessView);
                brightnessView = null;
            }
            resetSystemScreenBright();
            // removeCoverWindow2 does not clear the tag, so it is read again unchanged here.
            // Example: startTime 1000, tag 1000 and no finish broadcast, so the activity finishes
            // and the float view restarts. If a later launch had re-tagged the window 2000,
            // nothing restarts.
            if (!receviedFinishActivity && (getCoverWindowTag() == startTime)) {
                finish();
                KeyGuardService.restartFloatView(this);
            }

        }
    }

    /**
     * 重置系统的亮度为默认值 -1
     */
    public void resetSystemScreenBright() {
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // -1 is the platform value for "no override", so system brightness applies again after
        // setWindowStyle's 0.2.
        layoutParams.screenBrightness = -1;
        this.getWindow().setAttributes(layoutParams);
    }

    /**
     * 设置浮窗的窗口类型、标志和亮度
     */
    public void setWindowStyle(boolean restartCoverWindow) {
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // With false, the attributes are written back unchanged.
        if (restartCoverWindow) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            ;
            // Fraction of full brightness, on the 0..1 scale.
            layoutParams.screenBrightness = 0.2F;
        }
        this.getWindow().setAttributes(layoutParams);
    }

    /**
     * 启动浮窗Activity
     */
    public static void startFloatViewActivity(Context context) {
        Logger.i("开始启动浮窗.....");
        Intent startMain = new Intent();
        startMain.setClass(context, FloatViewActivity.class);
        // NEW_TASK lets a non-activity context start it. SINGLE_TOP and REORDER_TO_FRONT bring an
        // existing instance forward instead of stacking a new one.
        startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        );

        context.startActivity(startMain);
    }


    /**
     * 发送关闭浮窗的标示
     */
    public static void sendFinishFloatViewBroadCast(Context context) {
        Intent intent = new Intent();
        // Must equal the action registered in onCreate, which builds it from the same package
        // name.
        intent.setAction(context.getApplicationContext().getPackageName() + ".regist.floatview");
        context.sendBroadcast(intent);
    }

    private TextView brightnessView = null;

    /**
     * Applies brightness through a 1×1 overlay view that carries screenBrightness: the view is
     * created on the first call and updated afterwards. The method does nothing until onResume has
     * found a cover window, and onStop removes the view.
     */
    public void setoScreenBrightness(float brightness) {
        Log.i(tag, "setoScreenBrightness() -- brightness:" + brightness + ", coverWindow:" + coverWindow);

        if (coverWindow != null) {
            WindowManager windowManager = (WindowManager) this.getApplicationContext().
                    getSystemService(WINDOW_SERVICE);

            if (brightnessView == null) {
                brightnessView = new TextView(this.getApplicationContext());
                layoutParams = CoverWindowView.getDisplayParam2(windowManager, getApplicationContext());
                layoutParams.width = 1;
                layoutParams.height = 1;
                layoutParams.screenBrightness = brightness;
                windowManager.addView(brightnessView, layoutParams);
            } else {
                // Reuses the params stored when the view was added, so only screenBrightness
                // changes.
                layoutParams.screenBrightness = brightness;
                windowManager.updateViewLayout(brightnessView, layoutParams);
            }
        }
    }

    /**
     * Params of the brightness view, set when it is first added and reused by later updates.
     */
    WindowManager.LayoutParams layoutParams;
}
