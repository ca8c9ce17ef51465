/*
 * Pairs one MusicPlayer, created by reflection, with the broadcast receiver that listens to its
 * state actions. start checks that the player exists and reports itself installed, and only then
 * registers the receiver, once. stop unregisters the receiver. PlayerManager keeps the started
 * holders by name.
 */
package com.raltavio.common.utils.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.raltavio.common.utils.Logger;

public final class PlayerHolder {

    private Context context;
    private BroadcastReceiver receiver;
    MusicPlayer player;

    public PlayerHolder(Context context, final Class<? extends MusicPlayer> playerClazz) {
        this.context = context;
        try {
            // Needs a public constructor that takes a Context. Any failure is logged and leaves
            // player null, so getName returns "" and start returns false.
            player = playerClazz.getConstructor(Context.class).newInstance(context);
        } catch (final Exception e) {
             Logger.e(e);
        }
    }

    public final String getName() {
        return player != null?player.getName():"";
    }

    public final MusicPlayer getPlayer() {
        return player ;
    }

    /**
     * 检查player对象并注册其播放状态广播监听
     * @return
     */
    public final boolean start() {
        boolean isStart = true;

        if (player == null) {
            Logger.d("不存在播放器，退出");
            isStart = false;
        } else if (!player.isAppInstalled(context)) {
            Logger.d("未安装，退出");
            isStart = false;
        } else {
            // Registers only once, so a repeated start still returns true without a second
            // registration.
            if (receiver == null) {
                receiver = new MusicStateReceiver(this);
                IntentFilter intentFilter = new IntentFilter();
                for (String string : player.getMusicPlayStateChangedAction()) {
                    intentFilter.addAction(string);
                }
                context.registerReceiver(receiver, intentFilter);
            }
        }
        return isStart;
    }

    public final void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Cleared so that a later start registers the receiver again.
            receiver = null;
        }
    }
}
