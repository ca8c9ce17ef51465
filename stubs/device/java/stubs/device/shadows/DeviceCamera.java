// Part of the device stand-in (stubs/device): the phone's camera as the app meets it (registered in
// src/test/resources/robolectric.properties). Robolectric's own Camera never finishes an autofocus and hands
// takePicture an empty picture. On a booted stand-in phone this lens finds its focus a moment after autoFocus,
// and a shot stops the preview and, a moment later on the main thread, gives the shutter callback and a JPEG of
// the picture size set in the parameters (a colour gradient that differs from shot to shot). A released camera
// reports nothing more. Without a booted phone it is Robolectric's. It is not part of the app.
package stubs.device.shadows;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import stubs.device.Phone;

@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {
    /** How long the lens takes to focus, and the shutter to give its picture. */
    static final long FOCUS_MS = 300;
    static final long SHOT_MS = 200;
    private static int shots;

    @RealObject
    private Camera camera;
    private Camera.AutoFocusCallback focusing;

    @Override
    @Implementation
    protected void autoFocus(final Camera.AutoFocusCallback callback) {
        super.autoFocus(callback);
        if (Phone.active() == null) {
            return;
        }
        focusing = callback;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isReleased() && focusing == callback && hasRequestedAutoFocus()) {
                    focusing = null;
                    invokeAutoFocusCallback(true, camera);
                }
            }
        }, FOCUS_MS);
    }

    @Override
    @Implementation
    protected void cancelAutoFocus() {
        focusing = null;
        super.cancelAutoFocus();
    }

    @Override
    @Implementation
    protected void takePicture(final Camera.ShutterCallback shutter, final Camera.PictureCallback raw,
            final Camera.PictureCallback jpeg) {
        if (Phone.active() == null) {
            super.takePicture(shutter, raw, jpeg);
            return;
        }
        final Camera.Size size = camera.getParameters().getPictureSize();
        camera.stopPreview();
        final int shot = ++shots;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isReleased()) {
                    return;
                }
                if (shutter != null) {
                    shutter.onShutter();
                }
                if (raw != null) {
                    raw.onPictureTaken(null, camera);
                }
                if (jpeg != null) {
                    jpeg.onPictureTaken(jpeg(size.width, size.height, shot), camera);
                }
            }
        }, SHOT_MS);
    }

    /** A JPEG of width x height: a gradient whose colours turn with the shot's number. */
    static byte[] jpeg(int width, int height, int shot) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int r = (x * 255 / width + shot * 70) & 0xff;
                int g = (y * 255 / height + shot * 40) & 0xff;
                image.setRGB(x, y, (r << 16) | (g << 8) | ((shot * 90) & 0xff));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
