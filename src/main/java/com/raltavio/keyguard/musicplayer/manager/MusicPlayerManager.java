/*
 * Keeps the track list, the current index and track, and the play mode for a local-file music
 * player, and drives a remote play service through RemotePlayServiceManager. The check* methods
 * work out the next or previous index for the mode and set curPosition and curMusic. next, prev
 * and play then turn that choice into stop and start requests on the service. Service callbacks
 * come back through PlayerCallbackRelay, which walks the tag-keyed observers table; the manager
 * can join that table itself to react to errors. One shared instance is created lazily by
 * getInstance, and bindService hands the service an ObserverRegistrar.
 */
package com.raltavio.keyguard.musicplayer.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.raltavio.common.utils.preferences.MusicSettings;
import com.raltavio.keyguard.cover.rectangular.activities.entity.MusicEntity;
import com.raltavio.keyguard.musicplayer.PlayerBroadCast;
import com.raltavio.common.utils.ToastUtils;
import com.raltavio.player.control.PlayerObserver;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * 音乐播放控制类
 */
public class MusicPlayerManager implements PlayerObserver {
    /**
     * Context from the call that created the instance; it is used for toasts, analytics and
     * receiver registration for as long as the instance lives.
     */
    private Context context;
    private PlayerBroadCast notificationReceiver;
    /**
     * Current list of MusicEntity items; setLocalMusic and the setMusicInfo overloads replace it
     * wholesale, and it is null until one of them runs.
     */
    private List playList;
    private MusicEntity curMusic;
    /**
     * Index of the current track in playList, not the playback time; getCurPosition returns the
     * time from the service, while getMCurposition and getmCurPosition return this index.
     */
    private int curPosition;
    /**
     * Always 0 in this class: each pick takes the head of shuffleOrder and removes it, so the head
     * is the next random track.
     */
    private int shuffleCursor;
    /**
     * Pool of playList indices not yet picked in mode 1; reshuffle refills it when it empties.
     */
    private List shuffleOrder = new ArrayList();
    /**
     * Tag passed as id to the four-argument setMusicInfo; it is replaced only while it is
     * non-null.
     */
    private String mediaTag = "";
    /**
     * Play mode: 0 wraps around the list, 1 shuffles, 2 keeps the track on next unless playback
     * completed, and 4 stops at both ends; 3 and other values leave the index unchanged.
     */
    private int playType = 0;
    private PositionListener voiceChangeListener;
    /**
     * Counts the warning toasts that checkNext2 and checkPrevious2 show at a list end in mode 4; a
     * press while it is 1 wraps around and resets it to 0.
     */
    private int endToastCount = 0;
    public boolean autoPlay = false;
    public boolean isPaused = false;
    public boolean isStopped = false;
    /**
     * Start time and count of the current burst of errType -1 errors in onError.
     */
    private long lastErrorTime;
    private long errorCount;
    private boolean netData = false;
    private boolean newCurMusic = false;
    private boolean isTracking = false;
    private int listLimit;
    /**
     * Both are read by PlayerCallbackRelay: observerEnabled gates every forwarded callback, and
     * dragingSeekBar also mutes progress updates.
     */
    boolean dragingSeekBar = false,observerEnabled=true;
    /**
     * Observers keyed by tag; adding an observer under an existing tag replaces the old one.
     */
    Hashtable observers;
    RemotePlayServiceManager playerService;
    private static MusicPlayerManager instance;

    /**
     * 重新排列播放顺序
     */
    private void reshuffle() {
        // Refills the pool with 0..size-1 in random order, e.g. size 3 may give [2, 0, 1];
        // playList must be non-null here.
        shuffleCursor = 0;
        shuffleOrder.clear();
        int j = playList.size();

        for (int i = 0; i < j; i++) {
            shuffleOrder.add(i);
        }
        Collections.shuffle(shuffleOrder);
    }

    /**
     * 静态方法，销毁播放控制类
     */
    public static void destoryManager() {
        // Only drops the static reference; the service binding and the broadcast receiver of the
        // old instance are left as they are.
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 静态方法，获取播放控制类的实例(单例模式)
     */
    public static MusicPlayerManager getInstance(Context context) {
        // The context of the call that creates the instance is kept; later calls get the same
        // object and their argument is ignored.
        if (instance == null) {
            synchronized (MusicPlayerManager.class) {
                instance = new MusicPlayerManager(context);

            }
        }
        return instance;
    }

    /**
     * 私有构造函数
     */
    private MusicPlayerManager(Context paramContext) {
        this.context = paramContext;
        lastErrorTime = 0L;
        errorCount = 0L;
        curPosition = 0;
        observers = new Hashtable();
        playerService = new RemotePlayServiceManager();
    }

    public void addLogicObserver() {
        // Registers the manager itself once, under its class-name tag, so that relayed service
        // callbacks such as onError reach it.
        if (!existObserver(MusicPlayerManager.class.toString())) {
            addObserver(MusicPlayerManager.class.toString(), this);
        }
    }

    /**
     * 向观察者列表添加一个观察者
     */
    public void addObserver(String paramTag, PlayerObserver paramPlayerObserver) {
        observers.put(paramTag, paramPlayerObserver);
    }

    @Override
    public IBinder asBinder() {
        // Returns null: this observer has no binder of its own.
        return null;
    }

    /**
     * 绑定到播放服务
     */
    public void bindService(PlayerBindListener listener) {
        // The ObserverRegistrar lets the service manager register a PlayerCallbackRelay, which
        // forwards service callbacks to the observers.
        playerService.bind(context, listener, new ObserverRegistrar(this));
    }

    public boolean checkHasNext(List list, int position, boolean isPlayComplete) {
        boolean flag;
        flag = true;
        if (list == null || list.size() == 0)
            return false;
        // Only mode 4 can report that there is no next track, which happens when position is the
        // last index; every other mode answers true for a non-empty list.
        switch (playType) {
            case 4:
                int i = position + 1;
                if (i >= list.size())
                    flag = false;
                break;
        }
        return flag;
    }

    public boolean checkHasPrev(List list, int i) {
        boolean flag;
        flag = true;
        if (list == null || list.size() == 0)
            return false;
        // Mirror of checkHasNext: in mode 4, position 0 has no previous track.
        switch (playType) {
            case 4:
                int k = i - 1;
                if (k < 0)
                    flag = false;
                break;
        }
        return flag;
    }

    /**
     * 获得下一首的索引
     *
     * @param list              待播放列表
     * @param position          当前播放索引
     * @param isPlayingComplete 当前歌曲是否播放完毕
     */
    public boolean checkNext(List list, int position, boolean isPlayingComplete) {
        // Moves curPosition to the next index for the current playType and loads curMusic from it.
        // Returns false for a null or empty list, or at the end in mode 4, and then leaves both
        // fields untouched.
        boolean flag = true;
        if (list == null || list.size() == 0)
            return false;
        switch (playType) {
            case 0:
                if (list.size() == 1) {
                    curPosition = position;
                } else {
                    // Wraps around: with 5 items, position 4 gives (4+1)%5 = 0.
                    curPosition = (position + 1) % list.size();
                }
                break;
            case 1:
                if (list.size() == 1)
                    curPosition = position;
                else {
                    // Takes the head of the random pool and removes it, so each index comes up
                    // once per round; e.g. pool [2,0,1] yields 2 and leaves [0,1].
                    curPosition = ((Integer) shuffleOrder.get(shuffleCursor)).intValue();
                    shuffleOrder.remove(shuffleCursor);
                    if (shuffleOrder.size() == 0) {
                        reshuffle();
                    }
                }
                break;
            case 2:
                // Mode 2 stays on the same track unless the caller reports that playback
                // completed; in that case it advances and wraps as mode 0 does.
                if (!isPlayingComplete) {
                    curPosition = position;
                    break;
                }
                curPosition = (position + 1) % list.size();
                break;
            case 4:
                int k = position + 1;
                if (k < list.size()) {
                    curPosition = k;
                    break;
                } else {
                    return false;
                }
            // Mode 3 and unknown modes keep curPosition, so curMusic is reloaded from the field
            // and not from the position argument.
            case 3:
            default:
                break;
        }

        curMusic = (MusicEntity) list.get(curPosition);

        return flag;
    }

    /**
     * Same as checkNext except at the last index in mode 4: the first call shows a toast and
     * returns false, and the next call wraps to index 0.
     */
    public boolean checkNext2(List list, int position, boolean isPlayingComplete) {
        boolean flag = true;
        if (list == null || list.size() == 0)
            return false;
        switch (playType) {
            case 0:
                if (list.size() == 1) {
                    curPosition = position;
                } else {
                    curPosition = (position + 1) % list.size();

                }
                break;
            case 1:
                if (list.size() == 1)
                    curPosition = position;
                else {
                    curPosition = ((Integer) shuffleOrder.get(shuffleCursor)).intValue();
                    shuffleOrder.remove(shuffleCursor);
                    if (shuffleOrder.size() == 0) {
                        reshuffle();
                    }
                }
                break;
            case 2:
                if (!isPlayingComplete) {
                    curPosition = position;
                    break;
                }
                curPosition = (position + 1) % list.size();
                break;
            case 4:
                int k = position + 1;
                if (k < list.size()) {
                    curPosition = k;
                    // Leaving the end resets the warning, so a later arrival at the end warns
                    // again.
                    endToastCount = 0;
                    break;
                }
                // Example with 5 items at position 4: the first call sets endToastCount to 1 and
                // returns false; a second call sets index 0, resets the count and returns true.
                if (endToastCount <= 0) {
                    ToastUtils.showToast(context, "当前已是列表最后一章，继续点击将返回列表首章", Toast.LENGTH_SHORT);
                    endToastCount++;
                    return false;
                } else {
                    curPosition = 0;
                    curMusic = (MusicEntity) list.get(curPosition);
                    endToastCount = 0;
                    return true;
                }
            case 3:
            default:
                break;
        }

        curMusic = (MusicEntity) list.get(curPosition);

        return flag;
    }

    /**
     * 获得上一首歌的索引
     *
     * @param list     待播放列表
     * @param position 当前播放索引
     */
    public boolean checkPrevious(List list, int position) {
        // Counterpart of checkNext for the previous track. Both directions share the same shuffle
        // pool, so previous in mode 1 also yields a random unpicked index.
        boolean flag = true;
        if (list == null || list.size() == 0)
            return false;
        switch (playType) {
            case 0:
                if (list.size() == 1) {
                    curPosition = position;
                } else {
                    // Adding size keeps the left operand non-negative: with 5 items, position 0
                    // gives (5+0-1)%5 = 4.
                    curPosition = (list.size() + position - 1) % list.size();

                }
                break;
            case 1:
                if (list.size() == 1) {
                    curPosition = position;
                } else {
                    curPosition = ((Integer) shuffleOrder.get(shuffleCursor)).intValue();
                    shuffleOrder.remove(shuffleCursor);
                    if (shuffleOrder.size() == 0) {
                        reshuffle();
                    }
                }
                Log.d("curPosition = " + curPosition, "curPosition = " + curPosition);
                break;
            case 2:
                // Mode 2 steps back here even though next keeps the track, because this method has
                // no completion flag.
                curPosition = (list.size() + position - 1) % list.size();
                break;
            case 4:
                // Mode 4 refuses to go before index 0.
                if (position > 0) {
                    curPosition = position - 1;
                    break;
                } else {
                    return false;
                }
            case 3:
            default:
                break;
        }
        curMusic = (MusicEntity) list.get(curPosition);

        return flag;
    }

    public boolean checkPrevious2(List list, int position) {
        // Same as checkPrevious except at index 0 in mode 4: the first call shows a toast, and the
        // next call jumps to the last index.
        boolean flag = true;
        if (list == null || list.size() == 0)
            return false;
        switch (playType) {
            case 0:
                if (list.size() == 1) {
                    curPosition = position;
                } else {
                    curPosition = (list.size() + position - 1) % list.size();

                }
                break;
            case 1:
                if (list.size() == 1) {
                    curPosition = position;
                } else {
                    curPosition = ((Integer) shuffleOrder.get(shuffleCursor)).intValue();
                    shuffleOrder.remove(shuffleCursor);
                    if (shuffleOrder.size() == 0) {
                        reshuffle();
                    }
                }
                Log.d("curPosition = " + curPosition, "curPosition = " + curPosition);
                break;
            case 2:
                curPosition = (list.size() + position - 1) % list.size();
                break;
            case 4:
                if (position > 0) {
                    curPosition = position - 1;
                    // After stepping back, the case falls through to the shared break below, so
                    // curMusic is set after the switch.
                    endToastCount = 0;
                } else {
                    if (endToastCount <= 0) {
                        ToastUtils.showToast(context, "当前已是列表首章，继续点击将返回最后一章", Toast.LENGTH_SHORT);
                        endToastCount++;
                        return false;
                    } else {
                        // Wraps to the last item, e.g. index 4 of 5.
                        curPosition = list.size() - 1;
                        curMusic = (MusicEntity) list.get(curPosition);
                        endToastCount = 0;
                        return true;
                    }
                }
            case 3:
            default:
                break;
        }
        curMusic = (MusicEntity) list.get(curPosition);

        return flag;
    }

    /**
     * 删除观察者
     */
    public void deleteObserver(String paramString) {
        observers.remove(paramString);
    }

    /**
     * 删除所有观察者
     */
    public void deleteObservers() {
        observers.clear();
    }

    public boolean existObserver(String paramString) {
        return observers.containsKey(paramString);
    }

    /**
     * 获得当前播放位置
     */
    public int getCurPosition() {
        // Playback position reported by the service, unlike getMCurposition, which returns the
        // list index.
        return playerService.getCurrentPosition();
    }

    /**
     * 获得当前播放列表
     */
    public List getCurrentPlayList() {
        return playList;
    }

    /**
     * 获得当前歌曲时长
     */
    public int getDuration() {
        return playerService.getDuration();
    }

    public int getIndexByID(List paramList, String paramInt) {
        // Returns the index of the item whose numeric id equals the string parsed as an int, or 0
        // if the list or the string is null or empty, or if no item matches. Parsing happens
        // inside the loop, so a non-numeric id throws NumberFormatException only when the list is
        // non-empty.
        if (paramList == null || paramInt == null || paramInt.equals(""))
            return 0;
        int j;
        for (j = 0; ; j++) {
            if (j >= paramList.size()) {
                j = 0;
                break;
            }
            if (((MusicEntity) paramList.get(j)).getId() == Integer
                    .parseInt(paramInt))
                return j;
        }
        return j;
    }

    /**
     * 获得是否处于播放状态
     */
    public boolean getIsPlaying() {
        return playerService.isPlaying();
    }

    /**
     * List index of the current track; this is the same value getmCurPosition returns.
     */
    public int getMCurposition() {
        return curPosition;
    }

    /**
     * 获得播放模式
     */
    public int getPlayType() {
        return playType;
    }

    public MusicEntity getmCurMusic() {
        return curMusic;
    }

    public int getmCurPosition() {
        return curPosition;
    }

    /**
     * 获得是否处于绑定状态
     */
    public boolean isBind() {
        return playerService.isBind();
    }

    public boolean isDragingSeekBar() {
        return dragingSeekBar;
    }

    /**
     * 是否处于网络播放状态
     */
    public boolean isNetData() {
        return netData;
    }

    /**
     * 当前播放项目是否有改变
     */
    public boolean isNewCurMusic() {
        return newCurMusic;
    }

    /**
     * 播放下一首
     */
    public boolean next(boolean islooping) {
        // Advances through checkNext, passing islooping as the completion flag. It then stops the
        // service, starts the chosen file and reports the new index to voiceChangeListener.
        // Returns true whenever checkNext found a next index.
        boolean flag = false;
        String playFilePath = "";
        if (checkNext(playList, curPosition, islooping)) {
            MusicEntity music = (MusicEntity) playList.get(curPosition);
            if (music != null) {
                if (music.getFileUrl() != null) {
                    File file = new File(music.getFileUrl());
                    // A missing file shows a toast and stops playback.
                    if (file.exists()) {
                        playFilePath = music.getFileUrl();

                    } else {
                        ToastUtils.showToast(context, "当前音乐已被删除", Toast.LENGTH_SHORT);// 提示被删除
                        stop();

                    }
                }
                netData = false;
                if (islooping) {
                    if (!netData) {
                        playerService.stop();
                        playerService.startPlayMusic(playFilePath);
                        // The listener is told the new list index only if one was set.
                        if (voiceChangeListener != null) {
                            voiceChangeListener.onChanged(curPosition);
                        }
                    }
                } else {
                    if (!netData) {
                        playerService.stop();
                        playerService.startPlayMusic(playFilePath);
                        if (voiceChangeListener != null) {
                            voiceChangeListener.onChanged(curPosition);
                        }
                    }
                }
            }
            flag = true;
        }

        return flag;
    }

    @Override
    public void onBuffer() {
    }

    @Override
    public void onBufferComplete() {

    }

    @Override
    public void onBufferingUpdate() {
    }

    @Override
    public void onCacheUpdate(long contentLength) {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onError(int errType, int detailType) {
        // errType 1 stops playback at once; errType -1 stops it only when more than two errors
        // arrive within one second of the first error of a burst.
        if (errType == 1)
            stop();
        if (errType == -1) {
            long temp = System.currentTimeMillis();
            // Trace: the first error at time t sets the count to 1 and lastErrorTime to t; errors
            // at t+300 and t+600 ms raise the count to 2 and then 3, and 3 > 2 stops.
            // lastErrorTime moves only on a reset, so any error more than 1000 ms after t starts a
            // new burst.
            if (temp - lastErrorTime > 1000) {
                errorCount = 1;
                lastErrorTime = temp;
            } else {
                errorCount++;
                if (errorCount > 2) {
                    stop();
                }
            }

        }
    }

    @Override
    public void onMusicStop() {

    }

    @Override
    public void onOnlineMusicBufferingUpdate(int percent) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onPlay() {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onPreparing() {
    }

    @Override
    public void onProgressChanged(int curPosition) {

    }

    @Override
    public void onStartBuffer() {
    }

    /**
     * 暂停
     */
    public boolean pause() {
        boolean ret = false;
        // Does nothing and returns false when no track is selected.
        if (curMusic != null) {
            ret = true;
            playerService.pause();
        }
        return ret;
    }

    /**
     * 播放
     */
    public boolean play() {
        boolean flag = false;
        // listLimit stays 0 in this class, so this needs a non-empty list. A prepared player
        // resumes unless a new track was chosen; otherwise the track at curPosition starts from
        // its file. Only the resume path returns true.
        if (playList != null && playList.size() > listLimit) {
            // Reports a custom analytics event for each accepted play request.
            StatService.trackCustomEvent(context, "kview_player_start");
            if (playerService.isPrePared() && !newCurMusic) {
                flag = true;
                playerService.play();
            } else {
                newCurMusic = false;
                playMusic(playList, curPosition);
            }
        }
        return flag;
    }

    /**
     * 播放指定位置歌曲
     */
    public boolean playMusic(List list, int position) {
        // Starts the file at the given index directly through the service, without stopping first;
        // a missing file shows a toast and calls stop. Always returns false.
        String playFilePath = ((MusicEntity) list.get(position)).getFileUrl();
        File file = new File(playFilePath);
        if (!file.exists()) {
            ToastUtils.showToast(context, "当前音乐已被删除", Toast.LENGTH_SHORT);// 提示被删除
            stop();

        }
        netData = false;
        if (!netData) {
            playerService.startPlayMusic(playFilePath);
        }

        return false;
    }

    /**
     * 播放
     */
    public boolean playSong() {
        boolean flag = false;
        // Same as play but without the list-size check and the analytics event, so playList must
        // already contain an item at curPosition.
        if (playerService.isPrePared() && !newCurMusic) {
            flag = true;
            playerService.play();
        } else {
            newCurMusic = false;
            playMusic(playList, curPosition);
        }
        return flag;
    }

    /**
     * 播放上一首
     */
    public boolean prev() {
        boolean flag = false;
        String playFilePath = "";
        // Like next but goes through checkPrevious; with no completion flag, mode 2 steps back.
        if (checkPrevious(playList, curPosition)) {
            MusicEntity music = (MusicEntity) playList.get(curPosition);
            if (music != null) {
                if (music.getFileUrl() != null) {
                    File file = new File(music.getFileUrl());
                    if (file.exists()) {
                        playFilePath = music.getFileUrl();

                    } else {
                        ToastUtils.showToast(context, "当前音乐已被删除", Toast.LENGTH_SHORT);// 提示被删除
                        stop();

                    }
                }
                netData = false;
                if (!netData) {
                    playerService.stop();
                    playerService.startPlayMusic(playFilePath);
                    if (voiceChangeListener != null) {
                        voiceChangeListener.onChanged(curPosition);
                    }
                }
            }
            flag = true;
        }

        return flag;
    }

    public void registNotyBroadCast() {
        // Registers the PlayerBroadCast receiver for the player notification action only once;
        // unRegNotyBroadCast undoes it and allows it to be registered again.
        if (notificationReceiver == null) {
            notificationReceiver = new PlayerBroadCast();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.notifications.intent.action.player");
            context.registerReceiver(notificationReceiver, filter);
        }
    }

    /**
     * 跳转到指定位置
     */
    public void seekTo(int curPositon) {
        playerService.seekTo(curPositon);
    }

    /**
     * 设置是否处于拖动进度条状态
     */
    public void setDragingSeekBar(boolean isTrancking) {
        // While this is true, PlayerCallbackRelay skips forwarding onProgressChanged.
        dragingSeekBar = isTrancking;
    }

    /**
     * 设置本地歌曲信息及待播放列表
     *
     * @param playList 待播放列表
     * @param position 当前位置
     */
    public void setLocalMusic(List playList, int position) {
        // Marks the track as new so the next play starts the file instead of resuming. curMusic
        // changes only for an in-range position, but curPosition is set in every case. Any
        // exception, such as reshuffle on a null list, is caught after these fields are already
        // set.
        try {
            this.playList = playList;
            netData = false;
            newCurMusic = true;
            if (playList != null && playList.size() > position) {
                curMusic = (MusicEntity) playList.get(position);
            }
            curPosition = position;
            reshuffle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMusicInfo(List list, int i) {
        // Ignored unless i is a valid index. curMusic is reloaded only when the index changes, and
        // newCurMusic is left alone, so a prepared player resumes instead of restarting.
        if (list.size() > i) {
            if (curPosition != i) {
                curMusic = (MusicEntity) list.get(i);
                curPosition = i;
            }
            netData = false;
            playList = list;
            reshuffle();
        }
    }

    /**
     * 设置列表信息
     */
    public void setMusicInfo(List list, int i, String id, String id2) {
        // When i is not -1, it picks curMusic first. The final index then comes from looking up
        // id2 by id, with 0 as the fallback. E.g. i = 2 with id2 matching item 5 ends with
        // curPosition 5 and curMusic set to item 5.
        if (i != -1) {
            curMusic = (MusicEntity) list.get(i);
        }
        if (mediaTag != null && !mediaTag.equals(id)) {
            mediaTag = id;
        }
        String str = id2;
        if (str != null) {
            "".equals(str);
        }
        curPosition = getIndexByID(list, str);
        if (curPosition != i) {
            curMusic = (MusicEntity) list.get(curPosition);
        }
        netData = false;
        playList = list;
        reshuffle();
    }

    public void setNetData(boolean paramBoolean) {
        netData = paramBoolean;
    }

    public void setNewCurMusic(boolean param) {
        this.newCurMusic = param;
    }

    /**
     * 设置观察者是否有效
     */
    public void setObserver(boolean enable) {
        observerEnabled = enable;
    }

    /**
     * 设置播放模式
     *
     * @param type
     *            0:列表循环 1：乱序 2：单曲循环 4：顺序播放
     *
     */
    public void setPlayType(int type) {
        playType = type;
        // A fresh shuffle pool is built only when switching to mode 1 with a local list loaded;
        // other modes keep the old pool.
        if ((netData) || (playList == null) || (playType != 1)) {
            return;
        }
        reshuffle();
    }

    public void setPositionAndPlay(int i) {
        // Stops the current track and marks the choice as new, so play starts the chosen file
        // instead of resuming the prepared one. The shuffle pool is rebuilt in full.
        stop();
        newCurMusic = true;
        curPosition = i;
        curMusic = (MusicEntity) playList.get(i);
        reshuffle();
        play();
    }

    public void setVoiceChangeListener(PositionListener listener) {
        voiceChangeListener = listener;
    }

    public void setmCurMusic(MusicEntity curMusic) {
        this.curMusic = curMusic;
    }

    public void setmCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    /**
     * 停止播放
     */
    public boolean stop() {
        boolean ret = false;
        // Sends stop only when a track is selected, and returns whether it did.
        if (curMusic != null) {
            ret = true;
            playerService.stop();
        }
        return ret;
    }

    public void storeProgress() {
        // Saves the list index and the playback position only when playback has passed 0, so a
        // fresh or stopped player does not overwrite saved progress.
        if (getCurPosition() > 0) {
            MusicSettings.setCurrentMusic(getmCurPosition());
            MusicSettings.setMusicPosition(getCurPosition());
        }
    }

    public void unBindService() {
        playerService.unBind(context);
    }

    public void unRegNotyBroadCast() {
        // Null-checked so a second call does not unregister again; clearing the field lets
        // registNotyBroadCast register once more.
        if (notificationReceiver != null) {
            context.unregisterReceiver(notificationReceiver);
            notificationReceiver = null;
        }
    }

}
