package com.raltavio.common.utils.music;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * The music app of vivo phones (com.android.bbkmusic), which keeps the command and state protocol
 * of the platform's music service under its own package name.
 */
public class VivoMusicController implements MusicPlayer {
    private static final String PACKAGE = "com.android.bbkmusic";

    private Context context;
    Map extraKeys;

    public VivoMusicController(Context context) {
        setContext(context);
    }

    /**
     * The platform's music service command, sent to the vivo app only.
     */
    private void sendCommand(final String command) {
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.setPackage(PACKAGE);
        intent.putExtra("command", command);
        context.sendBroadcast(intent);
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
        }
        return extraKeys;
    }

    @Override
    public String[] getMusicPlayStateChangedAction() {
        return new String[]{PACKAGE + ".metachanged", PACKAGE + ".playstatechanged", PACKAGE + ".playbackcomplete"};
    }

    @Override
    public String getName() {
        return "VIVO";
    }

    @Override
    public boolean isAppInstalled(Context context) {
        return MusicControl.isPkgInstalled(context, PACKAGE);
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
