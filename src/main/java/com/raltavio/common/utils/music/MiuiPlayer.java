/*
 * Adapts the player in package com.miui.player to MusicPlayer. It supplies the state-change
 * actions to listen for, a map of extra names, and commands sent by starting that player's
 * playback service. Its install check also passes on a system whose build.prop, read through
 * BuildProp, carries the ro.miui properties, even when the package lookup fails. changemode does
 * nothing here.
 */
package com.raltavio.common.utils.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.raltavio.common.utils.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public   class MiuiPlayer implements MusicPlayer {
    Map extraKeys;
    private Context context;

    public MiuiPlayer(Context context) {
        setContext(context);
    }

    /**
     * Uses an explicit component plus an action suffix and a "command" extra. If the package is
     * missing, createPackageContext throws and the command is dropped after logging.
     */
    private void sendCommand(final String command) {
        Intent intent = new Intent();

        ComponentName cn = new ComponentName(
                "com.miui.player",
                "com.miui.player.service.MediaPlaybackService");

        intent.setComponent(cn);
        intent.setAction("com.miui.player.musicservicecommand." + command);

        intent.putExtra("command", command);
        Context musicContext;

        try {
            musicContext = context.createPackageContext("com.miui.player", 0);
            musicContext.startService(intent);
        } catch (PackageManager.NameNotFoundException e) {
             Logger.e(e);
        }
    }
    /**
     * Rereads build.prop on every call. Any one of the three ro.miui properties being present
     * gives true, and an unreadable file gives false rather than an error.
     */
    public static boolean isMIUI() {
        boolean flag = false;
        try {
            BuildProp buildProp = BuildProp.newInstance();
            if (buildProp.getProperty("ro.miui.ui.version.code", null)
                    != null
                    || buildProp
                    .getProperty("ro.miui.ui.version.name", null)
                    != null || buildProp
                    .getProperty("ro.miui.internal.storage", null)
                    != null) {
                flag = true;
            }
        } catch (final IOException e) {
            flag = false;
        }
        return flag;
    }
    @Override
    public void changemode() {

    }

    @Override
    public Map getBroadcastExtraKeys() {
        // Cached after the first call. This player reports the song id as "global_id" and the
        // playing state as "playing".
        if (extraKeys == null) {
            extraKeys = new HashMap();
            extraKeys.put("id", "global_id");
            extraKeys.put("artist", "artist");
            extraKeys.put("album", "album");
            extraKeys.put("track", "track");
            extraKeys.put("playing", "playing");
            extraKeys.put("position", "position");
            extraKeys.put("duration", "duration");
        }
        return extraKeys;
    }

    @Override
    public String[] getMusicPlayStateChangedAction() {
        return new String[]{"com.miui.player.playstatechanged", "com.miui.player.metachanged", "com.miui.player.playbackcomplete"};
    }

    @Override
    public String getName() {
        return "MI";
    }

    @Override
    public boolean isAppInstalled(Context context) {

        // isMIUI runs first, so build.prop is read even when the package is installed.
        return isMIUI() || MusicControl.isPkgInstalled(context,"com.miui.player");
    }

    @Override
    public void next() {
        sendCommand("next");
    }

    @Override
    public void previous() {
        sendCommand("previous");
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void togglepause(boolean showNotification) {
        sendCommand("togglepause");
    }
}
