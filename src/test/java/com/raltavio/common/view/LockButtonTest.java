package com.raltavio.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.raltavio.common.view.viewpager.KPager;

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
    private final KPager pager = new KPager(RuntimeEnvironment.getApplication());

    private static <T extends LockButton> T laidOut(T button) {
        button.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 400, 80);
        return button;
    }

    /** Presses at x, slides by dx and lets go; gives whether the pager was held during the slide. */
    private boolean slide(LockButton button, float x, float dx) {
        float[] xs = { x, x + dx / 2, x + dx, x + dx };
        boolean held = false;
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            held |= !pager.isInterceptTouchEnabled();
            button.dispatchTouchEvent(MotionEvent.obtain(0, i, action, xs[i], 40, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return held;
    }

    @Test
    public void slidePastThresholdUnlocksShorterSpringsBack() {
        LockButton button = laidOut(new LockButton(RuntimeEnvironment.getApplication()));
        button.setKpager(pager);
        button.setOnLockEventListener(new LockEventListener() {
            @Override
            public void onUnlock(LockButton b) {
                unlocks.add(b);
            }
        });
        float threshold = button.getTravel() * LockButton.UNLOCK_RATIO;
        assertTrue(slide(button, 200, threshold - 2));
        assertTrue(unlocks.isEmpty());
        assertTrue(pager.isInterceptTouchEnabled());
        assertEquals(0f, button.getSlideOffset(), 0f);
        slide(button, 200, -threshold - 2);
        assertEquals(1, unlocks.size());
        assertFalse("a press beside the icon starts no slide", slide(button, 5, 390));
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
