/*
 * Adapts the player in package com.sec.android.app.music to MusicPlayer. It sends commands as
 * implicit broadcasts whose action ends in the command name, rather than by starting a service. It
 * is the only adapter here whose changemode sends a command ("repeat") and whose togglepause reads
 * its flag. The constructor itself sends "pause", so building one pauses that player.
 */
package com.raltavio.common.utils.music;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.raltavio.common.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public   class SamsungPlayer  implements MusicPlayer {
    private final String packageName = "com.sec.android.app.music";
    private Context context;

    public SamsungPlayer(Context context) {
        setContext(context);
        sendCommand("pause");
    }


    private void sendCommand(final String command) {
        Logger.d("执行播放器命令：" + command);
        // The broadcast carries no extras. For example, next() broadcasts
        // com.sec.android.app.music.musicservicecommand.playnext.
        Intent intent = new Intent("com.sec.android.app.music.musicservicecommand." + command);
        context.sendBroadcast(intent);
    }

    @Override
    public void changemode() {
        sendCommand("repeat");
    }

    @Override
    public Map getBroadcastExtraKeys() {
        // Rebuilt on every call. "repeatvalue" is read from the "value" extra.
        Map extraKeys = new HashMap();
        extraKeys.put("id", "id");
        extraKeys.put("track", "track");
        extraKeys.put("album", "album");
        extraKeys.put("artist", "artist");
        extraKeys.put("position", "position");
        extraKeys.put("playing", "playing");
        extraKeys.put("repeatvalue", "value");
        return extraKeys;
    }

    @Override
    public String[] getMusicPlayStateChangedAction() {
        return new String[]{"com.android.music.playstatechanged", "com.android.music.queuechanged", "com.android.music.playbackcomplete", "com.android.music.metachanged"};
    }

    @Override
    public String getName() {
        return "SAMSUNG";
    }

    @Override
    public boolean isAppInstalled(Context context) {
        return Build.MODEL.toUpperCase().contains("SAMSUNG") || MusicControl.isPkgInstalled(context,"com.sec.android.app.music");
    }

    @Override
    public void next() {
         sendCommand("playnext");
    }

    @Override
    public void previous() {
        sendCommand( "playprevious");
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void togglepause(boolean showNotification) {
        // true sends "pause" and false sends "play", so the flag chooses the state instead of
        // toggling it.
        sendCommand(showNotification ? "pause": "play");
    }
}
