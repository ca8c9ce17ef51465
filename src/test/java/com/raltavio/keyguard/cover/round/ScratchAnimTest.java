package com.raltavio.keyguard.cover.round;

import android.animation.*;
import android.view.View;
import android.view.animation.LinearInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScratchAnimTest {
    void run(String name, boolean set, int repeat, int mode) {
        View v = new View(RuntimeEnvironment.getApplication());
        final long[] end = {-1};
        final long t0 = android.os.SystemClock.uptimeMillis();
        ObjectAnimator a = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f, 0f);
        a.setRepeatMode(mode);
        a.setRepeatCount(repeat);
        Animator top = a;
        if (set) { AnimatorSet s = new AnimatorSet(); s.setDuration(1000); s.setInterpolator(new LinearInterpolator()); s.play(a); top = s; } else a.setDuration(1000);
        top.addListener(new AnimatorListenerAdapter() { public void onAnimationEnd(Animator x) { end[0] = android.os.SystemClock.uptimeMillis() - t0; } });
        top.start();
        for (int i = 0; i < 50; i++) ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        System.out.println(name + " ended after " + end[0] + " total=" + top.getTotalDuration());
    }

    @Test
    public void t() {
        run("plain rev100", false, 100, ValueAnimator.REVERSE);
        run("set rev100", true, 100, ValueAnimator.REVERSE);
        run("set restart100", true, 100, ValueAnimator.RESTART);
        run("set rev0", true, 0, ValueAnimator.REVERSE);
    }
}
