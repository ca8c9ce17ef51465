package com.raltavio.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockButtonTest {
    private final List<Object> unlocks = new ArrayList<Object>();

    private static <T extends LockButton> T laidOut(T button) {
        button.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 400, 80);
        return button;
    }

    /** Presses at x, slides by dx and lets go. */
    private void slide(LockButton button, float x, float dx) {
        float[] xs = { x, x + dx / 2, x + dx, x + dx };
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            button.dispatchTouchEvent(MotionEvent.obtain(0, i, action, xs[i], 40, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void slidePastThresholdUnlocksShorterSpringsBack() {
        LockButton button = laidOut(new LockButton(RuntimeEnvironment.getApplication()));
        button.setOnLockEventListener(new LockEventListener() {
            @Override
            public void onUnlock(LockButton b) {
                unlocks.add(b);
            }
        });
        float threshold = button.getTravel() * LockButton.UNLOCK_RATIO;
        slide(button, 200, threshold - 2);
        assertTrue(unlocks.isEmpty());
        slide(button, 200, -threshold - 2);
        assertEquals(1, unlocks.size());
        slide(button, 5, 390);
        assertEquals(1, unlocks.size());
    }

    @Test
    public void answerButtonTellsTheDirection() {
        RoundAnswerPhoneLockButton button = laidOut(new RoundAnswerPhoneLockButton(RuntimeEnvironment.getApplication()));
        button.setOnLockEventListener(new UnlockListener() {
            @Override
            public void onUnlock(boolean answer) {
                unlocks.add(answer);
            }
        });
        slide(button, 200, button.getTravel());
        slide(button, 200, -button.getTravel());
        assertEquals("[true, false]", unlocks.toString());
    }
}
