/*
 * Adapts the player in package com.android.mediacenter to MusicPlayer. It names the broadcast
 * actions that player sends, maps the shared extra names to its own, and sends transport commands
 * by starting its playback service. PlayerHolder builds it by reflection through the Context
 * constructor, and a successful start makes "HUAWEI" the MusicControl target. changemode does
 * nothing for this player.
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

public   class HuaweiPlayer  implements MusicPlayer {
    private Context context;
    Map extraKeys;


    public HuaweiPlayer(Context context) {
        setContext(context);
    }

    /**
     * Starts the player's service by explicit component, putting the command both in the action
     * suffix and in the "command" extra. If the package is missing, createPackageContext throws
     * and the command is only logged.
     */
    private void sendCommand(final String command) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("com.android.mediacenter",
                "com.android.mediacenter.localmusic.MediaPlaybackService");
        intent.setComponent(cn);
        intent.setAction("com.android.mediacenter.musicservicecommand." + command);
        intent.putExtra("command", command);
        Context musicContext;
        try {
            musicContext = context.createPackageContext("com.android.mediacenter", 0);
            musicContext.startService(intent);
        } catch (PackageManager.NameNotFoundException e) {
             Logger.e(e);
        }
    }

    @Override
    public void changemode() {

    }

    @Override
    public Map getBroadcastExtraKeys() {
        // Built once and then cached. The keys are the same across all players, and the values are
        // this player's extra names; for example, "playing" is read from "isPlaying" here.
        if (extraKeys == null) {
            extraKeys = new HashMap();
            extraKeys.put("id", "id");
            extraKeys.put("artist", "artist");
            extraKeys.put("album", "album");
            extraKeys.put("track", "track");
            extraKeys.put("playing", "isPlaying");
            extraKeys.put("position", "position");
            extraKeys.put("duration", "duration");
        }
        return extraKeys;
    }

    @Override
    public String[] getMusicPlayStateChangedAction() {
        return new String[]{"com.android.mediacenter.metachanged", "com.android.mediacenter.playbackcomplete", "com.android.mediacenter.playstatechanged", "com.android.mediacenter.queuechanged"};
    }

    @Override
    public String getName() {
        return "HUAWEI";
    }

    @Override
    public boolean isAppInstalled(Context context) {
        // True when the model string contains getName(), even if the package is absent, or when
        // the package is installed.
        return Build.MODEL.toUpperCase().contains("HUAWEI") || MusicControl.isPkgInstalled(context,"com.android.mediacenter");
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
        // showNotification is ignored, and the player flips its own state.
        sendCommand( "togglepause");
    }
}
