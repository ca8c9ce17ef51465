package com.raltavio.keyguard.cover.rectangular.activities;

import com.raltavio.keyguard.cover.CoverWindowView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
public class ScratchH10Test {
    private final Device device = new Device();

    @After
    public void off() {
        device.shutdown();
    }

    static void hit(android.view.View v, int x, int y, String ind) {
        int[] xy = new int[2]; v.getLocationInWindow(xy);
        if (v.getVisibility() == 0 && x >= xy[0] && y >= xy[1] && x < xy[0] + v.getWidth() && y < xy[1] + v.getHeight()) {
            System.out.println("HIT " + ind + v.getClass().getSimpleName() + " clickable=" + v.isClickable() + " " + xy[1] + "+" + v.getHeight());
            if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) hit(((android.view.ViewGroup) v).getChildAt(i), x, y, ind + "  ");
        }
    }

    static class Spy extends android.widget.FrameLayout { Spy(android.content.Context c){super(c);} }

    @Test
    public void camera() {
        device.boot().open("SettingsMainActivity");
        device.coverClose();
        device.swipe("btn_takephoto", "left");
        CameraView cam = (CameraView) device.find("btn_shutter").getParent().getParent();
        System.out.println("open=" + cam.qrScanner.isOpen() + " phone=" + stubs.device.Phone.active());
        android.view.View b = device.find("btn_shutter"); int[] xy = new int[2]; b.getLocationOnScreen(xy);
        System.out.println("shutter at " + xy[0] + "," + xy[1] + " " + b.getWidth() + "x" + b.getHeight() + " clickable=" + b.isClickable() + " shown=" + b.isShown());
        android.view.ViewGroup root = (android.view.ViewGroup) cam.getParent();
        for (int i = 0; i < root.getChildCount(); i++) { android.view.View c = root.getChildAt(i); c.getLocationOnScreen(xy); System.out.println(c + " " + xy[1] + " h=" + c.getHeight() + " vis=" + c.getVisibility()); }
        System.out.println("storage=" + android.os.Environment.getExternalStorageState());
        device.click("iv_camera_flash_shot");
        System.out.println(device.describe(device.find("iv_camera_flash_shot")));
        hit(b.getRootView(), 160, 320, "");
        ((android.view.View) b.getParent()).setOnTouchListener(new android.view.View.OnTouchListener() { public boolean onTouch(android.view.View v, android.view.MotionEvent e) { System.out.println("PTOUCH " + e.getAction()); return false; } });
        cam.setOnTouchListener(new android.view.View.OnTouchListener() { public boolean onTouch(android.view.View v, android.view.MotionEvent e) { System.out.println("CTOUCH " + e.getAction()); return false; } });
        b.getRootView().setOnTouchListener(new android.view.View.OnTouchListener() { public boolean onTouch(android.view.View v, android.view.MotionEvent e) { System.out.println("RTOUCH " + e.getAction() + " " + e.getX() + "," + e.getY()); return false; } });
        for (android.view.View lt : new android.view.View[]{((android.view.ViewGroup) cam.getParent()).getChildAt(3)}) lt.setOnTouchListener(new android.view.View.OnTouchListener() { public boolean onTouch(android.view.View v, android.view.MotionEvent e) { System.out.println("LTOUCH " + e.getAction()); return false; } });
        //b.setOnTouchListener(new android.view.View.OnTouchListener() { public boolean onTouch(android.view.View v, android.view.MotionEvent e) { System.out.println("TOUCH " + e + " pressed=" + v.isPressed()); return false; } });
        device.click("btn_shutter");
        System.out.println("after device.click focused=" + cam.isFocused + " bfoc=" + b.isFocused() + " pressed=" + b.isPressed() + " touchmode=" + b.isInTouchMode() + " fitm=" + b.isFocusableInTouchMode() + " hasAF=" + org.robolectric.Shadows.shadowOf(cam.qrScanner.getCamera()).hasRequestedAutoFocus());
        b.performClick();
        System.out.println("after performClick focused=" + cam.isFocused + " hasAF=" + org.robolectric.Shadows.shadowOf(cam.qrScanner.getCamera()).hasRequestedAutoFocus());
        System.out.println("focused=" + cam.isFocused + " capturing=" + cam.isCapturing);
        device.waitSeconds(2);
        System.out.println("focused=" + cam.isFocused + " capturing=" + cam.isCapturing);
        System.out.println(com.raltavio.keyguard.cover.helpers.PhotoUtils.getAlbums());
        System.out.println(device.screen());
    }
}
