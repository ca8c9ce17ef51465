/*
 * Defines what each music player adapter supplies: the broadcasts to watch, how to read their
 * extras, an install check and transport commands.
 */
package com.raltavio.common.utils.music;

import android.content.Context;

import java.util.Map;

public interface MusicPlayer{

    void changemode() ;

    Map getBroadcastExtraKeys(); // 提取key


    String[] getMusicPlayStateChangedAction();

    String getName();

    /**
     * 判断当前播放器状态是否符合监测条件
     * @return
     */
    boolean isAppInstalled(Context context);

    void next();

    void previous();

    void setContext(Context context);

    void togglepause(boolean showNotification);
}
