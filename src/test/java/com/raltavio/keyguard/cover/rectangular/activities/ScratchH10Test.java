package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.media.AudioManager;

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
        device.boot().launch().open("SettingsMainActivity");
        device.coverClose();
        device.command("call ring 13812345678");
        device.swipe("answerphone_pick_call", "right");
        device.waitSeconds(1);
        AudioManager a = (AudioManager) device.app().getSystemService(Context.AUDIO_SERVICE);
        android.view.View mic = device.find("answerphone_mic_no_voice");
        int[] xy = new int[2]; mic.getLocationInWindow(xy);
        System.out.println("MIC " + xy[0] + "," + xy[1] + " " + mic.getWidth() + "x" + mic.getHeight() + " mute=" + a.isMicrophoneMute());
        android.view.View end = device.find("answerphone_end_call");
        end.getLocationInWindow(xy);
        System.out.println("END " + xy[0] + "," + xy[1] + " " + end.getWidth() + "x" + end.getHeight() + " tx=" + end.getTranslationX());
        mic.setOnTouchListener(new android.view.View.OnTouchListener() { public boolean onTouch(android.view.View v, android.view.MotionEvent e) { System.out.println("MT " + e.getAction()); return false; } });
        device.click("answerphone_mic_no_voice");
        System.out.println("MIC after click mute=" + a.isMicrophoneMute());
        mic.performClick();
        System.out.println("MIC after perform mute=" + a.isMicrophoneMute());
    }
}
