package com.raltavio.keyguard.settings.activities.swipeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SwipeBackActivityTest {

    /** A slow drag (no fling) from x: past the touch slop, then on by part of the width. */
    private static void swipe(SwipeBackLayout view, float x, float part) {
        float[] steps = { 0, 0.1f, 0.1f + part / 2, 0.1f + part, 0.1f + part };
        for (int i = 0; i < steps.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 1000L, action, x + steps[i] * view.getWidth(), 200, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void swipeFromTheLeftEdgeClosesTheActivity() {
        SwipeBackActivity activity = Robolectric.buildActivity(SwipeBackActivity.class).setup().get();
        SwipeBackLayout layout = activity.getSwipeBackLayout();
        assertEquals(layout, ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0));

        swipe(layout, 5, SwipeBackLayout.SCROLL_THRESHOLD - 0.1f);
        assertFalse(activity.isFinishing());
        assertEquals(0f, layout.getChildAt(0).getTranslationX(), 0f);
        swipe(layout, layout.getWidth() / 2f, 0.45f);
        assertFalse(activity.isFinishing());
        swipe(layout, 5, SwipeBackLayout.SCROLL_THRESHOLD + 0.1f);
        assertTrue(activity.isFinishing());
    }
}
