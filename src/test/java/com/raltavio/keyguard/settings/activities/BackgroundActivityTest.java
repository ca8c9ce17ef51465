package com.raltavio.keyguard.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cc.pelbedor.plugs.Served;

import com.raltavio.common.storage.PathUtils;
import com.raltavio.keyguard.settings.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.device.Device;

/** A bundled picture or an album photo cropped square becomes the cover's background. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {
    private final Device device = new Device().boot();

    @After
    public void powerOff() {
        device.shutdown();
    }

    /** The picture the closed cover shows behind its pages (null: its default one). */
    private BitmapDrawable coverBackground() {
        device.coverClose();
        BitmapDrawable found = null;
        for (View root : device.windows()) {
            found = found != null ? found : background(root);
        }
        device.coverOpen();
        return found;
    }

    /** The first background in the tree that is a picture made from a file, not from the app's resources. */
    private static BitmapDrawable background(View v) {
        if (v.getBackground() instanceof BitmapDrawable && shadowOf(v.getBackground()).getCreatedFromResId() <= 0) {
            return (BitmapDrawable) v.getBackground();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            BitmapDrawable b = background(((ViewGroup) v).getChildAt(i));
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    private String stored() {
        AppSettings settings = AppSettings.load(device.app());
        assertEquals(2, settings.get_selected_background_type());
        String name = settings.get_selected_background_path();
        assertTrue(new File(PathUtils.getBackgroundPath(device.app()), name).isFile());
        return name;
    }

    @Test
    public void bundledPictureThenCroppedAlbumPhotoShowOnTheCover() throws Exception {
        device.open("SettingsMainActivity");
        assertEquals(null, coverBackground());

        device.click("Background picture");
        // The pictures are listed on a worker thread: wait for them in real time.
        for (int i = 0; i < 200 && (((GridView) device.find("grid_setting_system_bg")).getChildCount() < 8
                || device.findOrNull("imgview_setting_back_item") == null); i++) {
            Thread.sleep(50);
            device.waitSeconds(0.1);
        }
        device.waitSeconds(0.5);
        device.command("tap imgview_setting_back_item 4");
        device.click("btn_setting_bg_sys_store").waitSeconds(1);
        assertEquals("bg_big_3.jpg", stored());
        assertEquals("Background set", Served.lastToast());
        BitmapDrawable bundled = coverBackground();
        assertTrue(bundled != null);

        device.command("photo add");
        device.swipe("grid_setting_system_bg", "up");
        device.command("tap imgview_setting_back_item 5");
        device.click("Choose from album");
        assertTrue(device.topActivity().getClass().getSimpleName().equals("CropImageActivity"));
        device.click("OK").click("btn_setting_bg_sys_store");
        assertTrue(stored().startsWith("bg_photo_"));
        BitmapDrawable photo = coverBackground();
        assertTrue(photo != null && photo.getBitmap() != bundled.getBitmap());
        assertEquals("square crop", photo.getBitmap().getWidth(), photo.getBitmap().getHeight());
    }
}
