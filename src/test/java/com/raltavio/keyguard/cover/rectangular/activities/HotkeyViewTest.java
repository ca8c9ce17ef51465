package com.raltavio.keyguard.cover.rectangular.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltavio.keyguard.cover.helpers.CameraHelper;
import com.raltavio.keyguard.cover.helpers.FlashlightController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import stubs.device.Device;

/** The hotkey page (page 1): each key, and the unread badges. */
@RunWith(RobolectricTestRunner.class)
public class HotkeyViewTest {
    private final Device device = new Device();

    @Before
    public void serviceOn() {
        device.boot().launch().open("SettingsMainActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private void toHotkeys() {
        device.coverClose();
        device.swipe("home_menu", "right");
        device.swipe("toplayout", "left");
    }

    private boolean shows(String panel) {
        return device.screen().contains("    " + panel + "\n");
    }

    /** The picture a key's icon shows (set as its background). */
    private String icon(String label) {
        ViewGroup key = (ViewGroup) device.find(label).getParent();
        View image = key.findViewById(device.app().getResources().getIdentifier("hotkey_img", "id",
                device.app().getPackageName()));
        return device.app().getResources().getResourceEntryName(
                shadowOf(image.getBackground()).getCreatedFromResId());
    }

    /** The text the cover's tip line shows. */
    private String tip() {
        return device.screen().replaceAll("(?s).*LiteToastView\n\\s*TextView \"([^\"]*)\".*|(?s).*", "$1");
    }

    @Test
    public void messageAndCallKeysWithTheirBadges() {
        toHotkeys();
        assertTrue(device.findOrNull("Messages") != null && device.findOrNull("Calls") != null);
        device.command("sms 5551234 Lunch?");
        device.command("calllog 5559876 missed");
        device.waitSeconds(1);
        assertEquals("Messages (1)", ((TextView) device.find("Messages (1)")).getText().toString());
        device.click("Messages (1)");
        assertTrue(shows("SmsListView"));

        device.click("header_home");
        device.click("Calls (1)");
        assertTrue(shows("RecentPhoneView2"));
    }

    @Test
    public void soundModeDialogSetsTheRingerMode() {
        toHotkeys();
        device.click("Sound mode");
        device.click("Vibrate");
        AudioManager audio = (AudioManager) device.app().getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals("hotkey_contextual_model_voice_shake_selector", icon("Sound mode"));

        device.click("Sound mode");
        device.click("Silent");
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals("hotkey_contextual_model_novoice_selector", icon("Sound mode"));
    }

    @Test
    public void oneKeyPhotoIsSavedOrTellsWhyNot() {
        toHotkeys();
        device.click("Camera");
        device.waitSeconds(0.3); // the shot is saved off the main thread
        assertEquals("Photo taken", tip());
        File folder = CameraHelper.getPictureStorageFile().getParentFile();
        assertEquals(1, folder.listFiles().length);
        assertTrue(folder.listFiles()[0].length() > 0);

        // The phone's storage is full.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 0, 0);
        device.waitSeconds(3);
        device.click("Camera");
        device.waitSeconds(0.3);
        assertEquals("Not enough storage space", tip());
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void flashlightKeyTogglesTheTorch() {
        toHotkeys();
        device.click("Flashlight");
        assertTrue(FlashlightController.get_flash_light_state());
        assertEquals("hotkey_flashlight_pressed", icon("Flashlight"));
        device.click("Flashlight");
        assertFalse(FlashlightController.get_flash_light_state());
        assertEquals("hotkey_flashlight", icon("Flashlight"));
    }

    @Test
    public void settingsKeyOpensTheCoverSettings() {
        toHotkeys();
        device.click("Settings");
        assertTrue(shows("SystemSettingView"));
    }
}
