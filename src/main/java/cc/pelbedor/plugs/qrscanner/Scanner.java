/*
 * Drives QR scanning on a SurfaceView. onCreate wires the callbacks and registers for surface
 * events, surfaceCreated opens the camera and starts preview with autofocus, and surfaceDestroyed
 * closes it. Each frame is decoded by the native decodeCrop, which PreviewFrameCallback calls.
 * scanReady and autoFocusEnabled are shared with the callbacks: a successful decode stops preview
 * and sets scanReady, and startScan resumes only from that state.
 */
package cc.pelbedor.plugs.qrscanner;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.lang.reflect.Field;

public class Scanner implements SurfaceHolder.Callback {

    /**
     * Static and recreated on every onCreate; FocusCallback posts through it, so onCreate must run
     * before any focus pass completes.
     */
    static Handler handler;
    private SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;
    Context context;
    Rect cropRect = null;
    boolean scanReady = false;
    boolean autoFocusEnabled = true;
    View previewContainer;
    ScanListener scanListener;
    private Camera.PreviewCallback previewCallback;
    Camera.AutoFocusCallback
            autoFocusCallback;
    CameraManager cameraManager;
    Runnable autoFocusRunnable = new AutoFocusRunnable(this);

    static {
        // Loads the native library that provides decodeCrop when the class is first initialised.
        System.loadLibrary("pelbedor-scanner");
    }

    /**
     * Looks up the platform's hidden status bar dimension by reflection; any failure is swallowed
     * and yields 0, so crops are then measured from the window top.
     */
    final int getStatusBarHeight() {
        Class<?> c;
        Object obj;
        Field field;
        int x, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            field = c.getField("status_bar_height");
            obj = c.newInstance();
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
        }
        return sbar;
    }

    public native static String decodeCrop(byte[] data, int imgWidth, int imgHeight, int cropLeft, int cropTop, int cropWidth, int cropHeight);

    public void onCreate(SurfaceView surfaceView, View previewContainer) {
        handler = new Handler();
        this.surfaceView = surfaceView;
        context = surfaceView.getContext();
        this.previewContainer = previewContainer;
        previewCallback = new PreviewFrameCallback(this);
        autoFocusCallback = new FocusCallback(this);
        cameraManager = CameraManager.getManager(context);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    public void onCreate(View windowView, int svId, int prevId) {
        onCreate((SurfaceView) windowView.findViewById(svId), windowView.findViewById(prevId));
    }

    public void setScanListener(ScanListener listener) {
        this.scanListener = listener;
    }

    public void startScan() {
        // Acts only after a decode has stopped preview; on first display surfaceCreated has
        // already started it, so the call from surfaceChanged does nothing.
        if (scanReady) {
            scanReady = false;
            cameraManager.setPreviewCallback(previewCallback);
            cameraManager.startPreview();
            autoFocusEnabled = true;
            cameraManager.autoFocus(autoFocusCallback);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i("surView", "surfaceChanged");
        startScan();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("surView", "surfaceCreated");
        try {
            cameraManager.openDriver();
            cameraManager.setPreviewDisplay(surfaceHolder);
            // Portrait display; PreviewFrameCallback rotates the frame data by the same 90 degrees
            // before decoding.
            cameraManager.setDisplayOrientation(90);
            cameraManager.setPreviewCallback(previewCallback);
            cameraManager.startPreview();
            cameraManager.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("surView", "surfaceDestroyed");
        cameraManager.closeDriver();
    }
}
