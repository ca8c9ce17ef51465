package com.raltavio.keyguard.cover.rectangular.view.gridview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshGridViewTest {
    private final List<String> refreshes = new ArrayList<String>();

    /** Pulls by dy and lets go; gives the refreshes so far and where the grid rests. */
    private static String pull(PullToRefreshGridView grid, List<String> refreshes, float dy) {
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(0, i, action, 100, 300 + dy * Math.min(i, 4) / 4, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return refreshes + " " + grid.getScrollY();
    }

    @Test
    public void releasePastTheHeaderRefreshes() {
        PullToRefreshGridView grid = new PullToRefreshGridView(RuntimeEnvironment.getApplication());
        grid.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, new String[] { "a", "b", "c" }));
        grid.setMode(PullToRefreshBase.Mode.BOTH);
        grid.setOnRefreshListener(new PullToRefreshListener() {
            public void onPullDownToRefresh(PullToRefreshBase view) {
                refreshes.add("down");
            }

            public void onPullUpToRefresh(PullToRefreshBase view) {
                refreshes.add("up");
            }
        });
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 600);
        // The finger moves FRICTION times the header height to uncover it all.
        float full = grid.headerHeight * PullToRefreshBase.FRICTION;
        int header = grid.headerHeight;

        assertEquals("[] 0", pull(grid, refreshes, full - 10));
        assertEquals("[down] " + -header, pull(grid, refreshes, full + 10));
        grid.onRefreshComplete();
        assertEquals("[down] 0", pull(grid, refreshes, 0));
        assertEquals("[down, up] " + header, pull(grid, refreshes, -full - 10));
    }
}
