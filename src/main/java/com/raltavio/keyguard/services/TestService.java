/*
 * Test service that starts or stops a LightCoverDetector on the command passed by
 * startTestService, and that can place a floating test panel with three buttons over the screen.
 * onStartCommand switches on the command extra: start replaces any running detector, and stop
 * stops the service and releases the detector. The static helpers build overlay window parameters
 * sized to the portrait width of the display. answerCall and endCall act on the current call
 * through a shell key event and the hidden telephony interface.
 */
package com.raltavio.keyguard.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.android.internal.telephony.ITelephony;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.device.LightCoverDetector;
import com.raltavio.keyguard.cover.CoverSize;
import com.raltavio.keyguard.cover.CoverWindowView;

import java.io.IOException;
import java.lang.reflect.Method;

public class TestService extends Service {

    private LightCoverDetector lightSensor = null;
    private WindowManager windowManager;

    /* 模拟耳机按键接听来电 */
    static void answerCall() {
        try {
            Logger.i("接电话...");
            // The process is started but not awaited, and a failure to launch it is only printed.
            Runtime.getRuntime().exec("input keyevent 79");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /* 通过隐藏接口 ITelephony 挂断电话 */
    void endCall() {
        TelephonyManager telephonyManager = (TelephonyManager) getBaseContext().getSystemService(TELEPHONY_SERVICE);
        try {
            // getITelephony is not public on TelephonyManager, so it is looked up as a declared
            // method and made accessible. endCall is then found on the returned object's runtime
            // class, and any failure along the way is printed.
            Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
            getITelephony.setAccessible(true);
            Object telephony = getITelephony.invoke(telephonyManager);
            telephony.getClass().getMethod("endCall").invoke(telephony);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override

    public void onCreate() {

        super.onCreate();
    }

    @Override

    public IBinder onBind(Intent intent) {

        // Binding is not supported; the service is driven only by start intents.
        return null;
    }

    @Override

    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, as on a system restart of the service, runs no command.
        if(intent==null)

            return super.onStartCommand(intent, flags, startId);

        // String.valueOf turns a missing extra into the text "null", so an absent command matches
        // no case instead of throwing in the switch.
        switch (String.valueOf(intent.getStringExtra("command"))) {

            case "start":
                // Releasing first keeps at most one detector running when start is sent twice.
                releaseLightSensor();

                lightSensor = new LightCoverDetector(this.getBaseContext());
                lightSensor.startLightSensor();

                break;

            case "stop":
                stopSelf();
                releaseLightSensor();
                break;
        }

        return super.onStartCommand(intent, flags, startId);

    }
    FrameLayout popView;

    public void showPop() {

        if (windowManager == null)
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		/* 设置浮动窗口的内容 */
        popView = (FrameLayout) CoverWindowView.inflatView(getBaseContext(), R.layout.test_float_view);
        WindowManager.LayoutParams params = CoverWindowView.getDisplayParam2(windowManager, getBaseContext());
        windowManager.addView(popView, params);
        Button btn1 = (Button) popView.findViewById(R.id.test_button);
        btn1.setOnClickListener(new TestStartClickListener(this));
        Button btn2 = (Button) popView.findViewById(R.id.test_button2);
        btn2.setOnClickListener(new TestStopClickListener(this));
        Button btn3 = (Button) popView.findViewById(R.id.test_button3);
        btn3.setOnClickListener(new TestStopServiceClickListener(this));


    }

    /**
     * Needs a prior showPop; it removes the view that call added.
     */
    public void hidePop() {
        windowManager.removeViewImmediate(popView);
    }

    public static WindowManager.LayoutParams getDisplayParam(WindowManager windowManager)
    {

        /* 获取屏幕尺寸并动态设置窗口大小 */
        CoverSize sz = getWindowSize(windowManager);

        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

        wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        // Not focusable and not touch modal, so key input and touches outside the view go to what
        // lies below.
        wmParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		/* 设置图片格式 */
        wmParams.format = 1;
        wmParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		/* 调整悬浮窗显示的停靠位置为左侧置顶 */
        wmParams.gravity = Gravity.START | Gravity.TOP;
        // 以屏幕左上角为原点，设置x、y初始值，相对于gravity

		/* 设置悬浮窗口宽度 */
        wmParams.width = sz.width;

        wmParams.screenBrightness = -1;
        wmParams.x = 0;
        wmParams.y = 0;
        Logger.d("WinSize:" + sz.width + "*" + sz.height);

        return wmParams;
    }

    public static CoverSize getWindowSize(WindowManager windowManager)
    {

        CoverSize sz = new CoverSize();
        DisplayMetrics dm = new DisplayMetrics();
        // API 17 and later use real metrics, which include space taken by system bars; older
        // versions fall back to getMetrics.
        if(Build.VERSION.SDK_INT>=17)
        {
            windowManager.getDefaultDisplay().getRealMetrics(dm);
        }
        else
            windowManager.getDefaultDisplay().getMetrics(dm);


        int fw = dm.widthPixels;
        int sh = dm.heightPixels;

        // Swaps the values so that width is the shorter side; for example, 1920x1080 read in
        // landscape gives width 1080 and height 1920.
        if (fw > sh)  //处理横屏状态下，高宽获取为反的情况
        {
            sz.width = sh;
            sz.height = fw;
        } else {
            sz.width = fw;
            sz.height = sh;
        }
        return sz;

    }

    /**
     * The command string ends up in onStartCommand, where only "start" and "stop" are acted on.
     */
    public static void startTestService(Context context,String command)
    {
        Intent service = new Intent(context, TestService.class);

        service.putExtra("command", command);
        context.startService(service);
    }

    @Override

    public void onDestroy() {

        super.onDestroy();
        Logger.e("onDestroy()");
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    private void releaseLightSensor() {
        if (lightSensor != null) {
            lightSensor.stopLightSensor();
            lightSensor = null;
        }
    }
}
