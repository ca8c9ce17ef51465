package com.raltavio.keyguard.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.raltavio.keyguard.musicplayer.manager.MusicPlayerManager;
import com.raltavio.keyguard.musicplayer.view.CircleProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
public class MusicViewTest {
    private final Device device = new Device();

    @Before
    public void musicPage() {
        device.boot();
        device.command("song \"Blue Sky\" Ann Summer");
        device.command("song Rain Bob Winter");
        device.open("SettingsMainActivity");
        device.home().coverClose();
        device.swipe("toplayout", "right");
        device.swipe("header", "right");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void scratch() {
        System.out.println("art " + com.raltavio.keyguard.musicplayer.utils.ArtworkLoader.getArtwork(1, device.app()));
        try { java.io.InputStream in = device.app().getContentResolver().openInputStream(android.net.Uri.parse("content://media/external/audio/media/1/albumart")); System.out.println("stream " + in + " " + in.available()); 
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options(); o.inJustDecodeBounds = true; android.graphics.BitmapFactory.decodeStream(in, null, o); System.out.println("bounds " + o.outWidth + "x" + o.outHeight);
        } catch (Exception e) { e.printStackTrace(); }
        assertEquals("Blue Sky", ((TextView) device.find("tv_player_musicinfo")).getText().toString());
        System.out.println("hao " + ((android.widget.ImageView) device.find("haoimageview_album")).getDrawable().getIntrinsicWidth() + " res " + shadowOf(((android.widget.ImageView) device.find("haoimageview_album")).getDrawable()).getCreatedFromResId());
        device.click("imgbtn_play");
        device.waitSeconds(3);
        MusicPlayerManager m = MusicPlayerManager.getInstance(device.app());
        System.out.println("playing " + m.getIsPlaying() + " pos " + m.getCurPosition());
        CircleProgressBar bar = (CircleProgressBar) device.find("seekbar_player_progress");
        System.out.println("progress " + bar.getMainProgress() + "/" + bar.getMaxProgress());
        NotificationManager nm = (NotificationManager) device.app().getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("notifications " + shadowOf(nm).getAllNotifications());
        System.out.println("services " + device.runningServices());
        device.click("imgbtn_next");
        device.waitSeconds(2);
        System.out.println("title " + ((TextView) device.find("tv_player_musicinfo")).getText() + " playing " + m.getIsPlaying() + " pos " + m.getCurPosition());
        android.app.Notification n = shadowOf(nm).getNotification(50);
        android.widget.FrameLayout parent = new android.widget.FrameLayout(device.app());
        android.view.View v = n.contentView.apply(device.app(), parent);
        System.out.println("notif name " + ((TextView) v.findViewById(cc.pelbedor.kview.oem.nillkin.R.id.notify_name)).getText());
        android.content.Intent ii = new android.content.Intent("xx").putExtra("k", 1);
        android.app.PendingIntent aa = android.app.PendingIntent.getBroadcast(device.app(), 1, ii, android.app.PendingIntent.FLAG_UPDATE_CURRENT);
        ii.putExtra("k", 2);
        System.out.println("pi copy " + shadowOf(aa).getSavedIntent().getIntExtra("k", 0));
        v.findViewById(cc.pelbedor.kview.oem.nillkin.R.id.notify_next).performClick();
        device.waitSeconds(1);
        System.out.println("after notif next title " + ((TextView) device.find("tv_player_musicinfo")).getText() + " playing " + m.getIsPlaying());
        device.click("imgbtn_play_list");
        System.out.println(device.screen());
        device.click("Blue Sky");
        System.out.println("after list title " + ((TextView) device.find("tv_player_musicinfo")).getText() + " playing " + m.getIsPlaying());
        device.command("call ring 10086");
        System.out.println("ring: playing " + m.getIsPlaying());
        device.command("call end");
        device.waitSeconds(1);
        System.out.println("ended: playing " + m.getIsPlaying());
    }
}
