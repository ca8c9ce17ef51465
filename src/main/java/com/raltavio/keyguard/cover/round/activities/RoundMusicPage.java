package com.raltavio.keyguard.cover.round.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.music.MusicControl;
import com.raltavio.keyguard.cover.MusicPlayStateListener;
import com.raltavio.keyguard.cover.round.RoundPage;

/**
 * Round-cover music page. Previous, play/pause and next forward to MusicControl; back returns to
 * the function menu.
 */
public class RoundMusicPage extends RoundPage implements View.OnClickListener, MusicPlayStateListener {

    private TextView titleText;
    private ImageView playButton;

    public RoundMusicPage() {
        super(R.layout.round_page_music);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgview_round_music_prev:
                MusicControl.previous();
                break;
            case R.id.imgview_round_music_play:
                MusicControl.togglepause();
                break;
            case R.id.imgview_round_music_next:
                MusicControl.next();
                break;
            case R.id.imgview_round_music_back:
                go(FunctionPage.class);
                break;
        }
    }

    /**
     * The fourth argument is the track title. An empty title keeps the one shown.
     */
    @Override
    public void onMusicPlayStateChanged(String id, String artist, String album, String track, boolean isPlaying) {
        if (!TextUtils.isEmpty(track)) {
            titleText.setText(track);
        }
        // The icon shows the action a tap will take: pause while playing.
        playButton.setImageResource(isPlaying ? R.drawable.pause : R.drawable.play);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        titleText = (TextView) findViewById(R.id.tv_round_music_title);
        playButton = (ImageView) findViewById(R.id.imgview_round_music_play);
        findViewById(R.id.imgview_round_music_prev).setOnClickListener(this);
        playButton.setOnClickListener(this);
        findViewById(R.id.imgview_round_music_next).setOnClickListener(this);
        findViewById(R.id.imgview_round_music_back).setOnClickListener(this);
    }
}
