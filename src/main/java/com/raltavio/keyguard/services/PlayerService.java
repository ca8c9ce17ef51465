package com.raltavio.keyguard.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.raltavio.keyguard.cover.yuanhan.pages.MusicPage;
import com.raltavio.keyguard.musicplayer.MusicView;
import com.raltavio.keyguard.musicplayer.manager.MusicPlayerManager;
import com.raltavio.keyguard.musicplayer.manager.PlayerEngine;
import com.raltavio.keyguard.musicplayer.manager.PlayerNotificationManager;

/**
 * Foreground service that owns the music PlayerEngine. Clients bind through PlayerServiceAdapter.
 */
public class PlayerService extends Service {

    PlayerEngine player = null;// 播放器

    private Notification notification = null;


    @Override
    public IBinder onBind(Intent intent) {
        return new PlayerServiceAdapter(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        player = new PlayerEngine(getApplicationContext());
        MusicView.setTag();
        MusicPage.setTag();
        //设置音乐播放通知栏
        PlayerNotificationManager.getInstence(this).showPlayerNotification(MusicPlayerManager.getInstance(this).getmCurMusic());
        //注册通知栏广播
        MusicPlayerManager.getInstance(this).registNotyBroadCast();

        // The notification is fetched after showPlayerNotification has built it. Id 50 must match
        // clearNotify(50) in onDestroy.
        notification = PlayerNotificationManager.getInstence(this).getmNotification();//获取通知栏
        startForeground(50, notification);
    }

    @Override
    public void onDestroy() {
        // Teardown follows onCreate: timer and player, notification broadcast, observers, then
        // foreground notification 50.
        player.cancleTimer();
        player.release();
        MusicPlayerManager.getInstance(this).unRegNotyBroadCast();//注销通知栏广播
        MusicPlayerManager.getInstance(this).deleteObservers();

        stopForeground(true);//关闭通知栏
        PlayerNotificationManager.getInstence(this).clearNotify(50);
        super.onDestroy();
    }

}
