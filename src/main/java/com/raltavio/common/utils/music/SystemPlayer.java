/*
 * Fallback MusicPlayer that PlayerManager uses when no vendor player starts. It listens to the
 * com.android.music state actions and sends each command as a
 * com.android.music.musicservicecommand broadcast, with the command in the "command" extra. Its
 * install check always returns true, so starting it succeeds whenever it was constructed.
 */
package com.raltavio.common.utils.music;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public   class SystemPlayer  implements MusicPlayer {
    private Context context;
    Map extraKeys;


    public SystemPlayer(Context context) {
        setContext(context);
    }

    private void sendCommand(final String command) {
        // For example, next() broadcasts this action with command=next, and any receiver
        // registered for the action may act on it.
        Intent audioCommand = new Intent("com.android.music.musicservicecommand");
        audioCommand.putExtra("command", command);
        context.sendBroadcast(audioCommand);
    }


    @Override
    public void changemode() { }

    @Override
    public Map getBroadcastExtraKeys() {
        // Cached. Only id, artist, album, track and playing are mapped.
        if (extraKeys == null) {
            extraKeys = new HashMap();
            extraKeys.put("id", "id");
            extraKeys.put("artist", "artist");
            extraKeys.put("album", "album");
            extraKeys.put("track", "track");
            extraKeys.put("playing", "playing");
        }
        return extraKeys;
    }

    @Override
    public String[] getMusicPlayStateChangedAction() {
        return new String[]{"com.android.music.metachanged", "com.android.music.queuechanged", "com.android.music.playbackcomplete", "com.android.music.playstatechanged"};
    }

    @Override
    public String getName() {
        return "System";
    }

    /**
     * 最后执行无条件返回 true的播放器，作为系统默认播放器，防止未找到可用播放器
     * @param context
     * @return
     */
    @Override
    public boolean isAppInstalled(Context context) {
        return true;
    }

    @Override
    public void next() {
        sendCommand("next");
    }

    @Override
    public void previous() {
        sendCommand( "previous");
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void togglepause(boolean showNotification) {
        // showNotification is ignored.
        sendCommand("togglepause");
    }
}
