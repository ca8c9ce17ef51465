package com.raltavio.common.utils.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicStateReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The common state broadcasts sent for one player broadcast, read as KeyguardHandler reads them. */
    private String rebroadcast(Intent playerIntent) {
        shadowOf(app).clearBroadcastIntents();
        app.sendBroadcast(playerIntent);
        shadowOf(Looper.getMainLooper()).idle();
        String result = "";
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("cc.pelbedor.kview.music.playstatechanged".equals(intent.getAction())) {
                Bundle state = intent.getExtras();
                result += "[" + state.getString("id") + " " + state.getString("track") + " "
                        + state.getString("artist") + " " + state.getBoolean("playing") + "]";
            }
        }
        return result;
    }

    @Test
    public void playerStateIsPassedOnUnderTheCommonNames() {
        PlayerHolder holder = new PlayerHolder(app, SystemPlayer.class);
        holder.start();
        assertEquals("[42 Song null true]", rebroadcast(new Intent("com.android.music.metachanged")
                .putExtra("id", 42L).putExtra("track", "Song").putExtra("playing", true)));
        assertEquals("System", MusicControl.getAppName());
        assertEquals("[null null null false]", rebroadcast(new Intent("com.android.music.playstatechanged")
                .putExtra("playing", "false")));
        holder.stop();
        assertEquals("", rebroadcast(new Intent("com.android.music.playstatechanged").putExtra("playing", true)));
    }
}
