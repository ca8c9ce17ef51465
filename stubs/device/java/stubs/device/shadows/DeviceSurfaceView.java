// Part of the device stand-in (stubs/device): the surfaces of SurfaceViews (registered in
// src/test/resources/robolectric.properties). Robolectric's SurfaceView never gets a surface. On a booted
// stand-in phone, as the system does on the first layout after a SurfaceView joins a window, its holder's
// callbacks get surfaceCreated and surfaceChanged (the view's size), and surfaceDestroyed when it leaves the
// window. Without a booted phone it is Robolectric's. It is not part of the app.
package stubs.device.shadows;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

import stubs.device.Phone;

@Implements(SurfaceView.class)
public class DeviceSurfaceView extends ShadowSurfaceView {
    @RealObject
    private SurfaceView view;
    private boolean created;
    private boolean watching;

    @Override
    @Implementation
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Phone.active() == null) {
            return;
        }
        if (!watching) {
            watching = true;
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    destroySurface();
                }
            });
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                createSurface();
            }
        });
    }

    private void createSurface() {
        if (created || !view.isAttachedToWindow()) {
            return;
        }
        created = true;
        SurfaceHolder holder = view.getHolder();
        for (SurfaceHolder.Callback c : new ArrayList<SurfaceHolder.Callback>(getFakeSurfaceHolder().getCallbacks())) {
            c.surfaceCreated(holder);
            c.surfaceChanged(holder, PixelFormat.RGBX_8888, view.getWidth(), view.getHeight());
        }
    }

    private void destroySurface() {
        if (!created) {
            return;
        }
        created = false;
        SurfaceHolder holder = view.getHolder();
        for (SurfaceHolder.Callback c : new ArrayList<SurfaceHolder.Callback>(getFakeSurfaceHolder().getCallbacks())) {
            c.surfaceDestroyed(holder);
        }
    }
}
