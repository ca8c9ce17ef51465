package com.raltavio.keyguard.cover.rectangular.activities;

import com.raltavio.common.view.LockButton;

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

    @Test
    public void ring() {
        device.boot().open("SettingsMainActivity");
        device.coverClose();
        System.out.println("SAID " + device.command("call ring 13812345678"));
        device.waitSeconds(1);
        LockButton b = (LockButton) device.find("answerphone_pick_call");
        int[] xy = new int[2]; b.getLocationInWindow(xy);
        System.out.println("PICK " + xy[0] + "," + xy[1] + " " + b.getWidth() + "x" + b.getHeight() + " icon=" + b.getIconSrcWidth() + " density=" + b.getResources().getDisplayMetrics().density);
        final LockButton bb = b;
        b.setOnTouchListener(new android.view.View.OnTouchListener() { public boolean onTouch(android.view.View v, android.view.MotionEvent e) { System.out.println("PT " + e.getAction() + " x=" + e.getX() + " off=" + bb.getSlideOffset()); return false; } });
        device.swipe("answerphone_pick_call", "right");
        System.out.println("SCREEN " + device.screen());
        device.waitSeconds(3);
        System.out.println("SCREEN " + device.screen());
        android.view.View root = b.getRootView();
        android.view.ViewGroup bar = (android.view.ViewGroup) root.findViewById(cc.pelbedor.kview.oem.nillkin.R.id.answerphone_bottom_call_info_time);
        System.out.println("BAR vis=" + bar.getVisibility() + " top=" + bar.getTop() + " h=" + bar.getHeight() + " shown=" + bar.isShown());
        for (int i = 0; i < bar.getChildCount(); i++) System.out.println("BAR child " + bar.getChildAt(i) + " vis=" + bar.getChildAt(i).getVisibility());
        android.view.View p = bar; while (p.getParent() instanceof android.view.View) { p = (android.view.View) p.getParent(); System.out.println("BAR parent " + p.getClass().getSimpleName() + " vis=" + p.getVisibility() + " h=" + p.getHeight()); }
        device.swipe("answerphone_end_call", "left");
        System.out.println("SCREEN " + device.screen());
        device.waitSeconds(3);
        System.out.println("SCREEN " + device.screen());
    }
}
