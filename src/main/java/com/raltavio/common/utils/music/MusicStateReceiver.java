package com.raltavio.common.utils.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.raltavio.common.utils.Logger;

import java.util.Iterator;
import java.util.Map;

/**
 * Passes one player's state broadcasts on as cc.pelbedor.kview.music.playstatechanged, under the
 * common extra names of getBroadcastExtraKeys: "playing" as a boolean, every other value as a
 * String (players send the id as a long, for example). The player that reports becomes the one
 * MusicControl sends its commands to.
 */
final class MusicStateReceiver extends BroadcastReceiver {

    final PlayerHolder holder;

    MusicStateReceiver(PlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MusicPlayer player = holder.getPlayer();
        Bundle extras = intent.getExtras();
        Intent state = new Intent("cc.pelbedor.kview.music.playstatechanged");
        if (extras != null) {
            for (Iterator it = player.getBroadcastExtraKeys().entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                Object value = extras.get((String) entry.getValue());
                if (value == null) {
                    continue;
                }
                if ("playing".equals(key)) {
                    state.putExtra(key, value instanceof Boolean ? ((Boolean) value).booleanValue()
                            : Boolean.parseBoolean(String.valueOf(value)));
                } else {
                    state.putExtra(key, String.valueOf(value));
                }
            }
        }
        Logger.d("onReceive() -- " + holder.getName() + ": " + intent.getAction());
        MusicControl.setAppName(holder.getName());
        context.sendBroadcast(state);
    }
}
