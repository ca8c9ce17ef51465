/*
 * Adapts the player in package com.prize.music to MusicPlayer under the name "ALOES". It listens
 * to the generic com.android.music state actions, maps extra names, and sends commands by starting
 * that package's ApolloService. changemode does nothing, and togglepause ignores its flag.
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

public   class PrizePlayer  implements MusicPlayer {
    private Context context;
    Map extraKeys;
    public PrizePlayer(Context context) {
        setContext(context);
    }

    /**
     * Uses an explicit component, a "com.prize.music.service.command." action suffix and a
     * "command" extra. Without the package, createPackageContext throws and the command is only
     * logged.
     */
    private void sendCommand(final String command) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("com.prize.music", "com.prize.music.service.ApolloService");
        intent.setComponent(cn);
        intent.setAction("com.prize.music.service.command." + command);
        intent.putExtra("command", command);
        Context musicContext;
        try {
            musicContext = context.createPackageContext("com.prize.music", 0);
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
        if (extraKeys == null) {
            extraKeys = new HashMap();
            extraKeys.put("id", "id");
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
        // SystemPlayer and SamsungPlayer listen to these same four actions, so their receivers
        // match the same broadcasts.
        return new String[]{"com.android.music.metachanged", "com.android.music.queuechanged", "com.android.music.playbackcomplete", "com.android.music.playstatechanged"};
    }

    @Override
    public String getName() {
        return "ALOES";
    }

    @Override
    public boolean isAppInstalled(Context context) {
        // Checks the manufacturer string for getName(), not the model string as the other players
        // do, or else checks for the package.
        return Build.MANUFACTURER.toUpperCase().contains("ALOES") || MusicControl.isPkgInstalled(context,"com.prize.music");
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
