/*
 * Listens to music player broadcasts as a Monitor. start broadcasts a not-playing state, then
 * tries each vendor player class in a fixed order, and falls back to SystemPlayer when none of
 * them starts. Each started PlayerHolder is kept in players under its player's name, and each
 * successful start also makes that name the MusicControl target, so the last player started in the
 * order wins. getPlayer looks players up by name, and stop unregisters and forgets all of them.
 */
package com.raltavio.common.utils.music;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.Monitor;

import java.util.HashMap;
import java.util.Map;

/**
 * Player 管理器
 * 根据注册的Player 开启监听
 * 兼容Player 接口中定义的播发器
 */

public class PlayerManager implements Monitor {

    private Context context;
    /**
     * Keys are getName() values and values are PlayerHolder objects. The map is created lazily by
     * startPlayer.
     */
    private Map players;


    public PlayerManager(Context context) {
        Logger.d("初始化音乐播放器监听");
        this.context = context;
        if (players != null) {
            players.clear();
        }
    }

    @SafeVarargs
    private final void startPlayers(final Class<? extends MusicPlayer>... playerClasses) {
        boolean hasOpened = false;
        // Every class is tried, even after one has started.
        for (int i = 0; i < playerClasses.length; i++) {
            Class itemPlayer = playerClasses[i];
            PlayerHolder ph;
           if( itemPlayer != null){
               Logger.d("尝试启动：" + itemPlayer.getName());
               // Building the holder runs the player's constructor even if the install check then
               // fails, and SamsungPlayer's constructor already sends a pause broadcast.
               ph = new PlayerHolder(context,itemPlayer);
               // startPlayer sits before the ||, so it is not skipped once hasOpened is true.
               hasOpened =  startPlayer(ph) || hasOpened;
           } else {
               Logger.d("尝试启动的播放器为空");
           }
        }
        if(!hasOpened){
            startPlayer(new PlayerHolder(context,SystemPlayer.class));
        }
    }


    /**
     * 启动播放器
     * @param holder
     * @return true 启动成功 ，反之亦然
     */
    private boolean startPlayer(final PlayerHolder holder ) {
        boolean isStart = false;
        if (players == null) {
            players = new HashMap();
        }
        // A holder whose player failed to construct has an empty name and is rejected here.
        if (TextUtils.isEmpty(holder.getName())) {
            Logger.d("播放器无名，退出");
        } else{
            // A name already in the map is not started again, so repeated start calls without stop
            // keep the first holder.
            PlayerHolder player = (PlayerHolder) players.get(holder.getName());
            if (player != null) {
                Logger.d("播放器已存在，不重复启动");
            } else {
                if(holder.getPlayer( )!= null) {
                    isStart = holder.start();
                    if(isStart) {
                        // For example, if both MiuiPlayer and SamsungPlayer start, appName ends up
                        // as "SAMSUNG", the later of the two.
                        MusicControl.setAppName(holder.getName()); // 设置当前监听播放器
                        players.put(holder.getName(), holder);
                        isStart = true;
                    }
                } else {
                    Logger.d("播放器不存在或者未安装");
                }
            }
        }
       return isStart;
    }


    public MusicPlayer getPlayer(final String appName) {
        if (TextUtils.isEmpty(appName) || players == null) {
            return null;
        }
        final PlayerHolder ph = (PlayerHolder) players.get(appName);
        if(ph != null)
            return ph.getPlayer();
        else
            return null;
    }

    /**
     * 开始监听
     */
    @Override
    public void start() {
        Logger.d("启动音乐播放器监听");
        // 发送默认广播：暂停
        Intent playstatechanged = new Intent("cc.pelbedor.kview.music.playstatechanged");
        // Sends playing=false first, so listeners begin from a paused state before any player
        // broadcast arrives.
        playstatechanged.putExtra("playing", false);
        context.sendBroadcast(playstatechanged);
        // 创建播放器对象，并设置其为监听
        @SuppressWarnings("unchecked")
        Class[] players = { //严格排序
                MiuiPlayer.class,
                OppoPlayer.class,
                SamsungPlayer.class,
                HuaweiPlayer.class,
                PrizePlayer.class,
                VivoMusicController.class
        };
        // The system player (always "installed") is only the fallback of startPlayers, so it
        // cannot take the MusicControl target from a vendor player found above.
        startPlayers(players);
    }

    /**
     * 停止监听
     */
    @Override
    public void stop() {
        // Stops every started holder and clears the map, so a later start creates them again.
        if (players == null) {
            return;
        }
        for (final Object obj : players.keySet()) {
            PlayerHolder ph = (PlayerHolder) players.get(obj);
            if (ph != null) {
                ph.stop();
            }
        }
        players.clear();
    }
}
