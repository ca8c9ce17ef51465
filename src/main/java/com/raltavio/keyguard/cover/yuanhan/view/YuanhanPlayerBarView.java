/*
 * Music control bar that inflates a layout of track text, a circular progress ring, an animated
 * album image, transport buttons and a pop-up volume panel. Each control is wired to a small
 * listener class in this package that works on its package-private fields. Once setTag registers
 * it with MusicPlayerManager, player callbacks update the play button, album animation and ring.
 * Actions needing the player service record pendingAction and call bindService, and onBindSuccess
 * replays them. onPreparing and onProgressChanged post their view work through handler.
 */
package com.raltavio.keyguard.cover.yuanhan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.MusicSettings;
import com.raltavio.keyguard.cover.rectangular.activities.entity.MusicEntity;
import com.raltavio.keyguard.musicplayer.manager.MusicPlayerManager;
import com.raltavio.keyguard.musicplayer.manager.PlayerNotificationManager;
import com.raltavio.keyguard.musicplayer.manager.PlayerBindListener;
import com.raltavio.keyguard.musicplayer.utils.ArtworkLoader;
import com.raltavio.keyguard.musicplayer.view.CircleProgressBar;
import com.raltavio.keyguard.musicplayer.view.HaoImageView;
import com.raltavio.player.control.PlayerObserver;

import java.util.List;

public class YuanhanPlayerBarView extends RelativeLayout implements View.OnKeyListener, PlayerObserver,
        PlayerBindListener {
    MusicPlayerManager playerManager;
    Context appContext;
    private TextView musicInfoText;
    private TextView singerText;
    private CircleProgressBar progressBar;
    private HaoImageView albumImage;
    private ImageButton playListButton, voiceButton,playTypeButton, prevButton, nextButton;
    /**
     * Action to replay after bindService completes: 0 play, 1 previous, 2 next; set by the button
     * listeners and read in onBindSuccess.
     */
    int pendingAction = 0;
    ImageButton playButton;
    /**
     * Position to seek to once the track is prepared; filled from MusicSettings in onPrepared and
     * reset to 0 after use.
     */
    private int pendingPosition;
    /**
     * Remembers whether the album should be animating, so onAttachedToWindow can restart the
     * animation that onDetachedFromWindow clears.
     */
    boolean albumPlaying = false;
    private Animation albumAnimation;
    private MusicEntity currentSong;
    private List playList;
    RelativeLayout voicePanel;

    private ImageView voiceBg;

    private SeekBar volumeSeekBar = null;
    AudioManager audioManager = null;
    /**
     * Created with the view, so its runnables run on the thread that built the view.
     */
    Handler handler = new Handler();
    /**
     * Zero means no progress update has been posted yet; see onProgressChanged.
     */
    long lastProgressTime = 0; // 上次更新进度条的时间

    public YuanhanPlayerBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.appContext = context.getApplicationContext();
        this.setOnKeyListener(this);
        View two_line_Layout = LayoutInflater.from(context).inflate(R.layout.yuanhan_play_bar_view, null);
        two_line_Layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        this.addView(two_line_Layout);
        this.setFocusable(true);

        playerManager = MusicPlayerManager.getInstance(context);

        musicInfoText = (TextView) two_line_Layout.findViewById(R.id.tv_player_musicinfo);

        singerText = (TextView) two_line_Layout.findViewById(R.id.tv_player_singer);
        progressBar = (CircleProgressBar) two_line_Layout.findViewById(R.id.seekbar_player_progress);

        // Looked up on this view rather than on the inflated child, which works only because the
        // child was added just above.
        albumImage = (HaoImageView) findViewById(R.id.haoimageview_album);
        playListButton = (ImageButton) two_line_Layout.findViewById(R.id.imgbtn_play_list);

        voiceButton = (ImageButton) two_line_Layout.findViewById(R.id.imgbtn_play_voice);
        playTypeButton = (ImageButton) two_line_Layout.findViewById(R.id.imgbtn_play_type);

        prevButton = (ImageButton) two_line_Layout.findViewById(R.id.imgbtn_prev);
        nextButton = (ImageButton) two_line_Layout.findViewById(R.id.imgbtn_next);
        playButton = (ImageButton) two_line_Layout.findViewById(R.id.imgbtn_play);

        playButton.setBackgroundResource(R.drawable.yuanhan_player_bar_pause_selector);

        // 显示声音
        voicePanel = (RelativeLayout) this.findViewById(R.id.music_voice);
        voicePanel.bringToFront();
        voiceBg = (ImageView) this.findViewById(R.id.music_voice_bg);

        volumeSeekBar = (SeekBar) findViewById(R.id.seekBar2);
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        // Seeded before the listener is attached, so this initial setProgress does not write the
        // volume back.
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

        // 弹出声音选择面板
        voiceButton.setOnClickListener(new ShowVoicePanelListener(this));
        voiceBg.setOnClickListener(new HideVoicePanelListener(this));

        // 播放模式
        playTypeButton.setOnClickListener(new PlayTypeListener(this));

        // 播放上一首
        prevButton.setOnClickListener(new PrevListener(this));
        // 播放下一首
        nextButton.setOnClickListener(new NextListener(this));

        // 播放或暂停
        playButton.setOnClickListener(new PlayPauseListener(this));
    }
    
    /**
     * Maps a play mode to the button icon: 0 circle, 1 random, 2 single, 4 list; any other value
     * leaves the icon unchanged. PlayTypeListener only produces 0 to 2.
     */
    public void changePlayTypeText(int type) {
        switch(type) {
            case 0:
                playTypeButton.setBackgroundResource(R.drawable.yuanhan_player_type_circle_selector);
                break;
            case 2:
                playTypeButton.setBackgroundResource(R.drawable.yuanhan_player_type_single_selector);
                break;
                
            case 1:
                playTypeButton.setBackgroundResource(R.drawable.yuanhan_player_type_random_selector);
                break;
            case 4:
                playTypeButton.setBackgroundResource(R.drawable.yuanhan_player_type_list_selector);
                break;
        }
        
    }

    public void setListOnclickLister(View.OnClickListener onclickLister) {
        playListButton.setOnClickListener(onclickLister);
    }

    // 从新更新播放的时间条
    public void freshPlaySeekbar(int progress) {
        if (currentSong != null && progressBar != null) {
            if (currentSong != null) {
                progressBar.setMainProgress(progress);
            }
        }
    }

    public void clearAlbumAnim() {
        if (albumImage.getAnimation() != null) {
            albumImage.clearAnimation();
        }
    }

    public Animation getProgressAnimation() {
        // Loaded once and reused; fillAfter keeps the last frame and the linear interpolator keeps
        // the rate constant.
        if (albumAnimation == null) {
            albumAnimation = (Animation) AnimationUtils.loadAnimation(appContext,
                    R.anim.player_progress_bar);
            albumAnimation.setFillAfter(true);
            albumAnimation.setInterpolator(new LinearInterpolator());
        }
        return albumAnimation;
    }

    // 初始化播放界面

    public final void refreshPlayerInfo() {
        // Pulls the current track from the manager into currentSong, which freshPlaySeekbar and
        // startAlbumAnim check before acting.
        currentSong = playerManager.getmCurMusic();
        if (currentSong != null) {
            // replace drops every ".mp3" in the name, so "song.mp3" shows as "song".
            musicInfoText.setText(currentSong.getName().replace(".mp3", ""));
            singerText.setText(currentSong.getSinger());

            // The default background is used when no artwork is found, and also when there is no
            // current track.
            Bitmap retImage = ArtworkLoader.getArtwork(currentSong.getId(), appContext);
            if (retImage != null) {
                albumImage.setImageBitmap(retImage);
            } else {
                albumImage.setImageResource(R.drawable.yuanhan_music_player_default_bg);
            }
        } else
            albumImage.setImageResource(R.drawable.yuanhan_music_player_default_bg);
        // The play selector is shown while playing and the pause selector otherwise, the same
        // pairing onPlay, onPause and onMusicStop use.
        if (playerManager.getIsPlaying()) {
            playButton.setBackgroundResource(R.drawable.yuanhan_player_bar_play_selector);
        } else {
            playButton.setBackgroundResource(R.drawable.yuanhan_player_bar_pause_selector);
        }
    }

    // 前一首, 后一首
    final void skipTrack(boolean next) {
        // Stays false if the call throws, so the info is only refreshed after a successful move.
        boolean ret = false;
        if (next) {
            try {
                ret = playerManager.next(true);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            try {
                ret = playerManager.prev();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        if (ret) {
            refreshPlayerInfo();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow clears the animation, so it is restarted here from the remembered
        // flag.
        if (this.albumPlaying) {
            startAlbumAnim();
        } else {
            clearAlbumAnim();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAlbumAnim();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returns false so key events are not consumed here.
        return false;
    }

    public void play(List tlist, int pos) {
        // Kept locally; the button listeners read the manager's own list instead.
        playList = tlist;
        // The list starts at the requested index.
        playerManager.setLocalMusic(tlist, pos);
        playerManager.playSong();
    }

    /**
     * Overloads View.setTag(Object) rather than overriding it. A String argument lands here,
     * registers this view as a player observer under that tag and redraws, and stores no view tag.
     */
    public void setTag(String tag) {
        this.playerManager.addObserver(tag, this);
        refreshPlayerInfo();
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onCacheUpdate(long contentLength) {

    }

    @Override
    public void onOnlineMusicBufferingUpdate(int precent) {

    }

    @Override
    public void onStartBuffer() {

    }

    @Override
    public void onBuffer() {
    }

    @Override
    public void onBufferComplete() {
        // 缓冲加载完成
    }

    @Override
    public void onBufferingUpdate() {
    }

    @Override
    public void onPause() {
        // Shows the pause image and stops the album animation; clearing the flag keeps
        // onAttachedToWindow from restarting it.
        playButton.setBackgroundResource(R.drawable.yuanhan_player_bar_pause_selector);
        this.albumPlaying = false;
        clearAlbumAnim();
    }

    @Override
    public void onPlay() {
        playButton.setBackgroundResource(R.drawable.yuanhan_player_bar_play_selector);
        // Also posts the player notification for the track now playing.
        PlayerNotificationManager.getInstence(appContext).showPlayerNotification(playerManager.getmCurMusic());
        // startAlbumAnim does nothing if no song is loaded or an animation is already running.
        startAlbumAnim();
        this.albumPlaying = true;
    }

    @Override
    public void onCompletion() {
        try {
            // Advances when a track ends, passing false where the next button passes true.
            playerManager.next(false);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int what, int extra) {

    }

    @Override
    public void onPrepared() {
        playButton.setEnabled(true);
        // If the saved track index matches the current one, playback resumes from the saved
        // position. Otherwise the saved position is reset to 0, and pendingPosition keeps its
        // value, which is 0 after any earlier seek.
        if (MusicSettings.getCurrentMusic() == playerManager.getMCurposition()) {
            this.pendingPosition = MusicSettings.getMusicPosition();
        } else
            MusicSettings.setMusicPosition(0);

        int songTime = playerManager.getDuration();
        // The ring's maximum is the track duration, so the seek and progress values share its
        // units.
        this.progressBar.setMaxProgress(songTime);

        // A negative position skips the seek and just empties the ring. Example: a saved 30000
        // seeks to 30000 and fills the ring to it, then pendingPosition goes back to 0.
        if (pendingPosition >= 0) {
            playerManager.seekTo(pendingPosition);
            freshPlaySeekbar(pendingPosition);
            pendingPosition = 0;
        } else {
            progressBar.setMainProgress(0);
        }
    }

    @Override
    public void onPreparing() {
        // Posted rather than run directly, so the view updates happen on the handler's thread.
        handler.post(new RefreshBarRunnable(this));
    }

    @Override
    public void onProgressChanged(int progress) {
        // Posts about one update per second at most. The first call always posts, a call 400 ms
        // later is dropped, and one 1200 ms after the first posts again.
        if (lastProgressTime == 0 || System.currentTimeMillis() - lastProgressTime > 1000) {
            handler.post(new ProgressRunnable(this, progress));
            lastProgressTime = System.currentTimeMillis();
        }
    }

    // 开始播放
    public void startAlbumAnim() {
        // Guarded so repeated calls do not restart the animation, and no animation starts without
        // a track.
        if (currentSong != null && albumImage.getAnimation() == null) {
            albumImage.startAnimation(this.getProgressAnimation());
        }
    }

    @Override
    public void onBindSuccess() {
        // Replays what the listener wanted before binding; values other than 0, 1 and 2 do
        // nothing.
        switch (pendingAction) {
            case 1: {
                skipTrack(false);
                break;
            }
            case 2: {
                skipTrack(true);
                break;
            }
            case 0: {
                playerManager.play();
                break;
            }
        }

        // Re-enables the button that PlayPauseListener disabled.
        this.playButton.setEnabled(true);

    }

    @Override
    public void unBindSuccess() {
        // Reached after PlayPauseListener stops and unbinds; re-enables the play button it
        // disabled.
        this.playButton.setEnabled(true);
    }

    @Override
    public void onMusicStop() {
        // Same reset as onPause: no animation, flag cleared, pause image.
        clearAlbumAnim();
        this.albumPlaying = false;
        playButton.setBackgroundResource(R.drawable.yuanhan_player_bar_pause_selector);
    }

}
