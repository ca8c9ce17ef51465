package com.raltavio.common.view.viewpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KPagerTest {

    /** Three clickable pages (a child takes each touch first, as a LockButton does), then a drag to the left. */
    private static int pageAfterDrag(boolean intercept, boolean flip) {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KPager pager = new KPager(activity);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return 3;
            }

            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                page.setClickable(true);
                container.addView(page);
                return page;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        activity.setContentView(pager, new ViewGroup.LayoutParams(400, 400));
        shadowOf(Looper.getMainLooper()).idle();
        pager.setInterceptTouchEnabled(intercept);
        pager.setKPagerFlipEnable(flip);
        float[] xs = { 380, 360, 300, 200, 80, 80 };
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(0, i * 50L, action, xs[i], 200, 0));
        }
        return pager.getCurrentItem();
    }

    @Test
    public void flipsOnlyWhenAllowed() {
        assertEquals(1, pageAfterDrag(true, true));
        assertEquals(0, pageAfterDrag(false, true));
        assertEquals(0, pageAfterDrag(true, false));
    }
}
