/*
 * Adapts the player in package com.oppo.music to MusicPlayer. It supplies two state-change actions
 * to listen for, a map of extra names, an install check, and commands sent by starting that
 * player's playback service. changemode does nothing, and togglepause ignores its flag.
 */
package com.raltavio.common.utils.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.raltavio.common.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * oppo 音乐播放器
 */

public  class OppoPlayer  implements MusicPlayer {
    private Context context;
    Map extraKeys;

    public OppoPlayer(Context context) {
        setContext(context);
    }

    /**
     * Unlike the other service-based players, this sets no action. The service receives only the
     * explicit component and the "command" extra. If the package is missing, the error is logged
     * and the command is dropped.
     */
    private void sendCommand(final String command) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("com.oppo.music", "com.oppo.music.service.MediaPlaybackService");
        intent.setComponent(cn);
        intent.putExtra("command", command);
        Context oppoContext;
        try {
            oppoContext = context.createPackageContext("com.oppo.music", 0);
            oppoContext.startService(intent);
        } catch (PackageManager.NameNotFoundException e) {
             Logger.e(e);
        }
    }

    @Override
    public void changemode() {

    }

    @Override
    public Map getBroadcastExtraKeys() {
        // Cached after the first build. It has no position or duration entries, so those fields
        // have no extra name for this player.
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
        return new String[]{"com.oppo.music.service.playstate_changed", "com.oppo.music.service.meta_changed"};
    }

    @Override
    public String getName() {
        return "OPPO";
    }

    @Override
    public boolean isAppInstalled(Context context) {
        // True when the model string contains getName() or when the package is installed.
        return Build.MODEL.toUpperCase().contains("OPPO") || MusicControl.isPkgInstalled(context,"com.oppo.music");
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
        sendCommand( "togglepause");
    }
}
