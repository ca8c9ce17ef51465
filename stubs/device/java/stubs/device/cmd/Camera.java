// Part of the device stand-in (stubs/device), for the app's QR scanner: the phone's camera looks at
// a QR code. "camera qr TEXT": the surfaces of the front activity's SurfaceViews come up (a phone creates them
// when the view shows), then the preview frames of the camera that the app's scanner opened (through its
// cc.pelbedor.plugs.qrscanner.CameraManager, the one camera user on that screen) show a QR code of TEXT,
// drawn with ZXing into the luminance plane of an NV21 frame.
package stubs.device.cmd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import cc.pelbedor.plugs.qrscanner.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Camera implements DeviceCommand {
    private static final Set<SurfaceHolder> CREATED = Collections.newSetFromMap(new WeakHashMap<SurfaceHolder, Boolean>());

    @Override
    public String run(Device device, String[] args) throws Exception {
        if (args.length < 2 || !"qr".equals(args[0])) {
            return "usage: camera qr TEXT";
        }
        String text = String.join(" ", Arrays.asList(args).subList(1, args.length));
        Activity top = device.topActivity();
        if (top != null) {
            createSurfaces(top.getWindow().getDecorView());
        }
        device.settle();
        android.hardware.Camera camera = CameraManager.getManager(device.app()).getCamera();
        if (camera == null) {
            return "camera: no camera is open";
        }
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
        device.settle();
        return "camera: a QR code of " + text + " in front of the lens";
    }

    private static void createSurfaces(View v) {
        if (v instanceof SurfaceView && v.isShown()) {
            SurfaceHolder holder = ((SurfaceView) v).getHolder();
            if (CREATED.add(holder)) {
                for (SurfaceHolder.Callback c : shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks()) {
                    c.surfaceCreated(holder);
                    c.surfaceChanged(holder, 0, v.getWidth(), v.getHeight());
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                createSurfaces(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** An NV21 frame of width x height: light grey, with the QR code of text in its middle third. */
    public static byte[] frame(String text, int width, int height) throws WriterException {
        int side = Math.min(width, height) / 3;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 235);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) {
                    frame[(top + y) * width + left + x] = 16;
                }
            }
        }
        return frame;
    }
}
