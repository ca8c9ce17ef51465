/*
 * Camera panel for the cover window. It hosts a full-display SurfaceView preview, centred on the
 * shorter cover window by negative margins, with PreviewSurfaceCallback attached to its holder.
 * The shutter, flash and focus icons and the scanned-photo thumbnail start hidden, and the close,
 * album, flash and shutter listeners all receive this view and act on its package-visible fields
 * and flags. The constructor closes the scanner's camera driver and sends the sensor service
 * start; onDestory sends stop unless the close button already sent stop_delay. onPause removes the
 * preview surface and closes the driver, and onRestart rebuilds it through initView2.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.qrscanner.CameraManager;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.helpers.LockScreenCallback;
import com.raltavio.keyguard.cover.helpers.LockScreenTimer;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;
import com.raltavio.keyguard.services.SensorService;

public class CameraView extends CoverPanelView
        implements LockScreenCallback {
    ImageView shutterButton;
    private ImageView flashButton;
    Animation rotateAnimation;
    ImageView focusingIcon, focusSuccessIcon;
    /**
     * Capture state flags. The constructor resets isFocused and isCapturing to false, and
     * isCaptureDone is set here only through markCaptureDone.
     */
    boolean isFocused = false;
    boolean isCapturing = false;
    boolean isCaptureDone = false;
    /**
     * Set by the close button through markSensorStopHandled; when it is true, onDestory sends no
     * stop.
     */
    boolean sensorStopHandled = false;
    /**
     * Handler on the constructing thread. Both onPause and the close button clear every pending
     * callback on it.
     */
    Handler handler = new Handler();
    Runnable hideRunnable = new NoLockTask(this);
    private SurfaceView surfaceView;
    /**
     * Starts true and is cleared by the close button; isAttachWindow returns its negation.
     */
    boolean isViewOpen = true;
    private RelativeLayout surfaceContainer;
    WindowManager windowManager;
    private SurfaceHolder surfaceHolder;
    ImageView scanPhotoView;
    Context context;
    TextView titleView;
    CameraManager qrScanner;

    public CameraView(Context context) {
        super(context);
        requestNoTitle();
        this.context = context;
        View rooView = LinearLayout.inflate(getContext(), R.layout.camera_main_view, null);
        ViewGroup.LayoutParams params = getParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getContext().getResources().getDimension(R.dimen.coverwindow_heihgt));
        rooView.setLayoutParams(params);
        setContent(rooView);
        qrScanner = CameraManager.getManager(this.context);
        // The driver is closed at once here, and again in onPause and releaseCamera.
        qrScanner.closeDriver();

        windowManager = (WindowManager) this.context.getSystemService("window");
        titleView = (TextView) findViewById(R.id.tv_camera_bg);
        shutterButton = (ImageView) findViewById(R.id.btn_shutter);
        scanPhotoView = (ImageView) findViewById(R.id.imgview_scan_photo);
        flashButton = (ImageView) findViewById(R.id.iv_camera_flash_shot);

        focusSuccessIcon = (ImageView) findViewById(R.id.icon_focus_success);
        focusingIcon = (ImageView) findViewById(R.id.icon_focusing);
        rotateAnimation = AnimationUtils.loadAnimation(this.context, R.anim.camera_progress_rotate);
        surfaceContainer = (RelativeLayout) findViewById(R.id.camera_main_surface_container);
        initView2();
        focusSuccessIcon.setVisibility(View.GONE);
        focusingIcon.setVisibility(View.GONE);
        // Shutter and flash stay hidden here, and setFlashLightState makes the flash button
        // visible once the camera is open.
        shutterButton.setVisibility(View.GONE);
        flashButton.setVisibility(View.GONE);
        scanPhotoView.setVisibility(View.GONE);
        this.isFocused = false;
        this.isCapturing = false;
        findViewById(R.id.btn_camera_close).setOnClickListener(new CameraCloseListener(this));
        scanPhotoView.setOnClickListener(new OpenAlbumsClickListener(this));// 打开相册
        flashButton.setOnClickListener(new FlashLightOnClickListener(this));
        shutterButton.setOnClickListener(new FocusClickListener(this));// 聚焦或拍摄

        // Paired with the stop or stop_delay command sent when the panel is destroyed or closed.
        SensorService.startSensorService(getContext(), "start");
    }

    private void initView2() {
        titleView.setVisibility(View.VISIBLE);
        // A new SurfaceView is made each time, since onPause discards the old one.
        surfaceView = new SurfaceView(getContext());

        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(point.x, point.y);
        int heightDimen = (int) getResources().getDimension(R.dimen.coverwindow_heihgt);
        // the full-screen preview is centred on the cover window by negative margins
        int heightBorder = (point.y - heightDimen) / 2;
        // For a 1080x1920 display and a 600-pixel cover window, heightBorder is (1920 - 600) / 2 =
        // 660. The 1920-pixel surface then extends 660 pixels above and below the window, and
        // integer division drops the half pixel when the difference is odd.
        params.setMargins(0, -heightBorder, 0, -heightBorder);
        surfaceView.setLayoutParams(params);
        // The container takes the same size and margins as the surface.
        surfaceContainer.setLayoutParams(params);
        surfaceContainer.removeView(surfaceView);
        surfaceContainer.addView(surfaceView);
        // The holder callback is registered on every rebuild, because each rebuild makes a new
        // surface.
        setCallBack(surfaceView);
    }


    @Override
    protected final void onResult(Bundle bundle) {
        super.onResult(bundle);
        String firstPhoto = bundle.getString("_scan_first_photo");
        // Action 1 shows the first scanned photo as a 100x100 thumbnail loaded from its file path,
        // and action 2 hides the thumbnail. A missing action (0) or any other value changes
        // nothing, and the photo path is read only in case 1.
        switch (bundle.getInt("_scan_photo_action", 0)) {
            case 1:
                CacheUtils.setImageLoaderSize(getContext(), 100, 100).displayImage("file://" + firstPhoto, scanPhotoView);
                break;
            case 2:
                scanPhotoView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns a new SavePictureTask on each call, since an AsyncTask can be executed only once.
     */
    final AsyncTask getPicSaveTask() {
        return new SavePictureTask(this);
    }

    static boolean markSensorStopHandled(CameraView view) {
        view.sensorStopHandled = true;
        return true;
    }

    /**
     * Reads the sticky battery broadcast and reports whether the charge is below 5%.
     */
    static boolean isBatteryLow(CameraView view) {
        boolean low = false;
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // Registering a null receiver for BATTERY_CHANGED returns the last sticky broadcast
        // without subscribing; a null result counts as not low.
        Intent intent = view.getContext().getApplicationContext().registerReceiver(null, filter);
        if (intent != null) {
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 100);
            Logger.e("--batteryLevel:" + level);
            Logger.e("--batterySum:" + scale);
            // For example, level 4 of scale 100 is 4% and low, while level 4 of scale 50 is 8%. A
            // missing level counts as 0 and so as low, and a zero scale gives infinity or NaN,
            // neither of which is below 5.
            if (level * 100.0F / scale < 5.0F) {
                low = true;
            }
        }
        return low;
    }

    static boolean markCaptureDone(CameraView view) {
        view.isCaptureDone = true;
        return true;
    }

    /**
     * Marks the capture as done, so surfaceChanged skips the camera setup, and releases the
     * camera if it was opened.
     */
    static void releaseCamera(CameraView view) {
        markCaptureDone(view);
        view.qrScanner.closeDriver();
    }

    private void setCallBack(SurfaceView surfaceView) {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(3);
        // The callback is given this view, so surface events can reach its camera state.
        surfaceHolder.addCallback(new PreviewSurfaceCallback(this));
    }

    /**
     * Shows the current flash mode; when switchMode is set, moves to the next mode first.
     */
    final void setFlashLightState(boolean switchMode) {
        // Nothing happens while the camera is closed, and the flash button keeps its current
        // visibility.
        if (qrScanner.isOpen()) {
            Camera.Parameters cParams = qrScanner.getCamera().getParameters();
            int modeIndex = -1;
            String cFlash = cParams.getFlashMode();
            // A null flash mode maps to the empty string, because a switch on a null String throws
            // NullPointerException. Unknown modes, torch among them, leave modeIndex at -1.
            switch (cFlash == null ? "" : cFlash) {
                case Camera.Parameters.FLASH_MODE_AUTO:
                    modeIndex = 0;
                    break;
                case Camera.Parameters.FLASH_MODE_OFF:
                    modeIndex = 1;
                    break;
                case Camera.Parameters.FLASH_MODE_ON:
                    modeIndex = 2;
            }
            // With switchMode the cycle goes auto to off, off to on, and on to auto; without it,
            // only the icon is set to match the current mode. For example, off with switchMode
            // sets on and shows the on icon.
            switch (modeIndex) {
                case 0:
                    if (switchMode) {
                        flashButton.setImageResource(R.drawable.camera_flash_type_off);
                        cParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        break;
                    } else {
                        flashButton.setImageResource(R.drawable.camera_flash_type_auto);
                        break;
                    }
                case 1:
                    if (switchMode) {
                        cParams.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                        flashButton.setImageResource(R.drawable.camera_flash_type_on);
                        break;
                    } else {
                        flashButton.setImageResource(R.drawable.camera_flash_type_off);
                        break;
                    }
                case 2:
                    if (switchMode) {
                        cParams.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        flashButton.setImageResource(R.drawable.camera_flash_type_auto);
                        break;
                    } else {
                        flashButton.setImageResource(R.drawable.camera_flash_type_on);
                        break;
                    }
            }
            // Parameters are written back only when switching, and with modeIndex -1 they go back
            // unchanged.
            if (switchMode) {
                qrScanner.getCamera().setParameters(cParams);
            }
            // The button is shown whenever the camera is open, even when the mode matched none of
            // the three cases.
            flashButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Context context) {
        Logger.i("onCreate()");
    }

    @Override
    public void onPause() {
        Logger.e("onPause()");
        // Pending callbacks are dropped first, then the preview surface is removed and discarded
        // and the driver closed; onRestart builds a new surface through initView2.
        handler.removeCallbacksAndMessages(null);
        titleView.setVisibility(View.VISIBLE);
        surfaceContainer.removeView(surfaceView);
        surfaceView = null;
        qrScanner.closeDriver();
    }

    @Override
    public void onRestart() {
        Logger.i("onRestart()");
        initView2();
    }

    @Override
    public void onDestory() {

        // Skips the plain stop when the close button has already sent stop_delay.
        if (!sensorStopHandled) {
            SensorService.startSensorService(getContext(), "stop");
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        Logger.w("-------visibility----:" + visibility);
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelToast();
    }

    /**
     * 启动View的方法,外面调用
     *
     * @param view
     */
    public static void startCameraView(CoverPanelView view) {
        view.startView(CameraView.class);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch passing through the panel notifies the lock timer. Returning the base result
        // keeps normal dispatch to the children.
        LockScreenTimer.getInstance(this).onNoLock();
        return super.onInterceptTouchEvent(ev);
    }

    public void cancelToast() {
        CustomToast.cancelKToast();
    }

    @Override
    public boolean isAttachWindow() {
        // Reports true once the close button has cleared isViewOpen.
        return !isViewOpen;
    }

    @Override
    public void onResult(int resultCode) {

    }
}
