/*
 * Music control strip: it inflates its own layout and routes next, previous and play clicks to
 * MusicControl, while back sends the host MusicPage to HomePage. Play state changes arrive through
 * MusicPlayStateListener and swap the play button between its pause and play pictures. The host is
 * used only for that navigation.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.music.MusicControl;
import com.raltavio.keyguard.cover.MusicPlayStateListener;

public final class MusicBar implements View.OnClickListener,
		MusicPlayStateListener {

	private MusicPage host;
	private ImageButton prevButton;
	private ImageButton playButton;
	private View barView;

	/**
	 * Inflating with a null parent leaves the bar detached until a caller adds getBarView to a
	 * layout. This object is the click listener for all four buttons.
	 */
	public MusicBar(MusicPage host, Context context) {

		this.host = host;

		barView = RelativeLayout.inflate(context,
				R.layout.fanshaped_bar_music, null);

		ImageButton nextButton = (ImageButton) barView
				.findViewById(R.id.fsb_btn_next);
		prevButton = (ImageButton) barView.findViewById(R.id.fsb_btn_prev);
		playButton = (ImageButton) barView.findViewById(R.id.fsb_btn_play);

		ImageButton backButton = (ImageButton) barView
				.findViewById(R.id.fsb_btn_music_back);

		nextButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

	}

	/**
	 * The button shows the action available next: pause while playing, play while stopped.
	 */
	public final void changePlayState(boolean isPlaying) {

		if (isPlaying) {

			playButton.setImageResource(R.drawable.fanshaped_music_pause);

		} else {

			playButton.setImageResource(R.drawable.fanshaped_music_play);

		}

	}

	public final View getBarView() {
		return barView;
	}

	@Override
	public final void onClick(View v) {
		// Dispatch is by view id; any other view given this listener does nothing.
		switch (v.getId()) {
		case R.id.fsb_btn_next:
			MusicControl.next();
			break;
		case R.id.fsb_btn_play:
			MusicControl.togglepause();
			break;
		case R.id.fsb_btn_prev:
			MusicControl.previous();
			break;
		case R.id.fsb_btn_music_back:
			host.go(HomePage.class);
			break;

		}
	}

	@Override
	public final void onMusicPlayStateChanged(String packageName,
			String songName, String artistName, String albumName,
			boolean isPlaying) {

		changePlayState(isPlaying);

	}

}
