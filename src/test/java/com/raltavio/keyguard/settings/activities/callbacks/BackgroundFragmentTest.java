package com.raltavio.keyguard.settings.activities.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import cc.pelbedor.plugs.Served;

import com.raltavio.common.storage.PathUtils;
import com.raltavio.keyguard.cover.helpers.CoverImageUtils;
import com.raltavio.keyguard.settings.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

import stubs.device.Device;

/** The stand-in serves the ten images of stubs/server/data/backgrounds. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundFragmentTest {
    private Device device;

    @Before
    public void setUp() throws Exception {
        Served.start();
        device = new Device().boot();
    }

    @After
    public void tearDown() {
        device.shutdown();
    }

    @Test
    public void listPagesThumbnailsDownloadAndStoreSetTheCoverBackground() throws Exception {
        device.open("BackgroundActivity").click("tv_bg_mine");
        final BackgroundFragment fragment = fragment((FragmentActivity) device.topActivity());
        device.click("Load pictures");
        Served.until(() -> fragment.adapter.getCount() == 8 && !fragment.gridView.isRefreshing());
        final GridView grid = fragment.gridView.getRefreshableView();
        Served.until(() -> grid.getChildCount() > 0 && ((ImageView) grid.getChildAt(0).findViewById(cc.pelbedor.kview.oem.nillkin.R.id.imgview_bg))
                .getDrawable() instanceof BitmapDrawable);

        pull("up", 10);
        pull("down", 8);

        long clocks = runningClocks();
        device.click("imgview_bg");
        final File stored = new File(PathUtils.getBackgroundPath(device.app()), "bg01.png");
        Served.until(() -> stored.exists());
        // Closed while its preview still waits to show, the popup leaves no clock running.
        device.click("btn_bg_preview_cancel").waitSeconds(2);
        assertEquals(clocks, runningClocks());
        device.click("imgview_bg").click("btn_bg_preview_store");
        assertEquals("Background set", Served.lastToast());
        assertEquals("bg01.png", AppSettings.load(device.app()).get_selected_background_path());
        View cover = new View(device.app());
        CoverImageUtils.setCoverBackground(device.app(), cover);
        assertTrue(cover.getBackground() instanceof BitmapDrawable);
    }

    /** The clock tick threads that run, in the whole app. */
    private static long runningClocks() throws Exception {
        Class<?> tick = Class.forName("com.raltavio.keyguard.cover.rectangular.clock.TickThread");
        Field running = tick.getDeclaredField("running");
        running.setAccessible(true);
        long count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (tick.isInstance(thread) && running.getBoolean(thread)) count++;
        }
        return count;
    }

    /** Swipes the list (it scrolls to its end first, then pulls) until it shows count pictures. */
    private void pull(String direction, final int count) throws Exception {
        final BackgroundFragment fragment = fragment((FragmentActivity) device.topActivity());
        for (int i = 0; i < 4 && fragment.adapter.getCount() != count; i++) {
            device.swipe("pull_grid_bg_fragment", direction).waitSeconds(1);
        }
        Served.until(() -> fragment.adapter.getCount() == count && !fragment.gridView.isRefreshing());
    }

    private static BackgroundFragment fragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BackgroundFragment) return (BackgroundFragment) f;
        }
        throw new AssertionError("no BackgroundFragment");
    }
}
