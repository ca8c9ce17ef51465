/*
 * Side page for media control. onViewCreated binds the title and four buttons, with this page as
 * their click listener. Each click gives a short vibration and then calls MusicControl or returns
 * to FunctionPanelPage. Play-state callbacks update the title and the play/pause icon. The views
 * are looked up only once, so onMusicPlayStateChanged relies on onViewCreated having run first.
 */
package com.raltavio.keyguard.cover.side.activities;

import android.app.Service;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.music.MusicControl;
import com.raltavio.keyguard.cover.MusicPlayStateListener;
import com.raltavio.keyguard.cover.side.SlidePage;
import com.raltavio.keyguard.cover.side.widget.ColorAutoImageView;
import com.raltavio.keyguard.cover.simplefull.widgets.VerticalTextView;

public class SideMusicPanel extends SlidePage implements
        OnClickListener, MusicPlayStateListener {
    private VerticalTextView titleText;
    private String lastTitle = "";
    private ColorAutoImageView playPauseIcon;

    public SideMusicPanel() {
        super(R.layout.cover_sideview_panel_music);
    }

    /**
     * Vibrates for 100 ms and sleeps the calling thread for the same 100 ms before cancelling, so
     * every button press holds the click thread that long.
     */
    private void vibrateFeedback() {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(
                Service.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
        try {
            Thread.sleep(100);
            vibrator.cancel();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sideview_music_btn_prev:
            vibrateFeedback();
            MusicControl.previous();
            break;
        case R.id.sideview_music_btn_play:
            vibrateFeedback();
            MusicControl.togglepause();
            break;
        case R.id.sideview_music_btn_next:
            vibrateFeedback();
            MusicControl.next();
            break;
        case R.id.iv_return:
            vibrateFeedback();
            this.go(FunctionPanelPage.class, true, true);
            break;

        default:
            break;
        }
    }

    @Override
    public void onMusicPlayStateChanged(String artist, String album,
            String albumUri, String title, boolean isPlaying) {
        // An empty or null title keeps whatever title is already shown. The view is cleared only
        // when no title has ever arrived.
        if (!TextUtils.isEmpty(title)) {
            lastTitle = title;
            titleText.setText(title);
        } else {
            if (TextUtils.isEmpty(lastTitle)) {
                titleText.setText("");
            }
        }

        if (isPlaying) {
            playPauseIcon.setColor(R.drawable.play);
        } else {
            playPauseIcon.setColor(R.drawable.pause);
        }
    }

    /**
     * Nothing is refreshed on show; state arrives only through the music listener.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        titleText = (VerticalTextView) findViewById(R.id.sideview_music_title);
        // The found views are cast to ColorAutoImageView but held as ImageView. Only playPauseIcon
        // is kept as a field for later updates.
        ImageView prev = (ColorAutoImageView)findViewById(R.id.sideview_music_btn_prev);
        playPauseIcon = (ColorAutoImageView)findViewById(R.id.sideview_music_btn_play);
        ImageView next = (ColorAutoImageView)findViewById(R.id.sideview_music_btn_next);
        ImageView ivRuturn = (ColorAutoImageView)findViewById(R.id.iv_return);
        prev.setOnClickListener(this);
        playPauseIcon.setOnClickListener(this);
        next.setOnClickListener(this);
        ivRuturn.setOnClickListener(this);
    }
}
