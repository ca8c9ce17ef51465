package com.raltavio.keyguard.musicplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.MusicSettings;
import com.raltavio.keyguard.cover.rectangular.activities.entity.MusicEntity;
import com.raltavio.keyguard.musicplayer.manager.MusicPlayerManager;
import com.raltavio.keyguard.musicplayer.manager.PlayerBindListener;
import com.raltavio.keyguard.musicplayer.manager.PlayerNotificationManager;
import com.raltavio.keyguard.musicplayer.utils.ArtworkLoader;
import com.raltavio.player.control.PlayerObserver;

import java.util.List;

/**
 * Lock-screen music bar that shows the current track's title and artwork, a spinning album image
 * and a circular progress bar, with play, previous, next, play-type and list buttons that all
 * drive the shared MusicPlayerManager. Button listeners that need the player service store
 * pendingAction and bind; onBindSuccess then runs that action and re-enables the play button.
 * Player events arrive through the PlayerObserver methods once setTag has registered this view.
 * onPreparing and onProgressChanged post to a Handler, so their UI work runs on the thread that
 * created the view. albumAnimating records whether the album should spin, so attach and detach can
 * restore or stop the animation.
 */
public class PlayerBarView2 extends RelativeLayout implements
		View.OnKeyListener, PlayerObserver, PlayerBindListener {
	// 服务绑定成功后要执行的操作
	static final int ACTION_PLAY = 0;
	static final int ACTION_PREV = 1;
	static final int ACTION_NEXT = 2;

	// 播放模式
	private static final int TYPE_CIRCLE = 0;
	private static final int TYPE_RANDOM = 1;
	private static final int TYPE_SINGLE = 2;
	private static final int TYPE_LIST = 4;

	/**
	 * One of the ACTION_ constants; written by the click listeners just before bindService and
	 * read by onBindSuccess.
	 */
	int pendingAction = 0;
	/**
	 * Seek target for onPrepared; reset to 0 after each use.
	 */
	private int savedPosition;
	/**
	 * Whether the album should spin; survives detach so onAttachedToWindow can restart the
	 * animation.
	 */
	boolean albumAnimating = false;
	private HaoImageView albumImage;
	private TextView titleText;
	private CircleProgressBar progressBar;
	private ImageButton playListButton;
	private ImageButton playTypeButton;
	private ImageButton prevButton;
	private ImageButton nextButton;
	ImageButton playButton;
	Context appContext;
	MusicPlayerManager musicPlayer;
	private List playList;
	private MusicEntity curMusic;
	/**
	 * Created on the constructing thread, so posted runnables run on that thread.
	 */
	private Handler handler = new Handler();
	private Animation progressAnimation;

	public PlayerBarView2(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOnKeyListener(this);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.play_bar_view, null);
		// Full width, height of the content.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		v.setLayoutParams(lp);
		addView(v);
		setFocusable(true);
		musicPlayer = MusicPlayerManager.getInstance(context);
		titleText = (TextView) v.findViewById(R.id.tv_player_musicinfo);
		progressBar = (CircleProgressBar) v
				.findViewById(R.id.seekbar_player_progress);
		// Looked up on this view rather than on v, which works because the inflated layout was
		// already added as a child.
		albumImage = (HaoImageView) findViewById(R.id.haoimageview_album);
		playListButton = (ImageButton) v.findViewById(R.id.imgbtn_play_list);
		playTypeButton = (ImageButton) v.findViewById(R.id.imgbtn_play_type);
		prevButton = (ImageButton) v.findViewById(R.id.imgbtn_prev);
		nextButton = (ImageButton) v.findViewById(R.id.imgbtn_next);
		playButton = (ImageButton) v.findViewById(R.id.imgbtn_play);
		playButton.setBackgroundResource(R.drawable.player_bar_pause_selector);
		playTypeButton.setOnClickListener(new PlayTypeClickListener(this));
		prevButton.setOnClickListener(new PrevClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		appContext = context.getApplicationContext();
	}

	/**
	 * Overloads View.setTag(Object): a String argument resolves here, so this registers the view
	 * as an observer under that tag instead of storing a view tag, then refreshes the display.
	 */
	public void setTag(String tag) {
		musicPlayer.addObserver(tag, this);
		updatePlayerInfo();
	}

	final void updatePlayerInfo() {
		curMusic = musicPlayer.getmCurMusic();
		if (curMusic != null) {
			// replace removes every ".mp3" in the name, so "song.mp3" shows as "song".
			titleText.setText(curMusic.getName().replace(".mp3", ""));
			Bitmap bm = ArtworkLoader.getArtwork(curMusic.getId(), appContext);
			if (bm != null) {
				albumImage.setImageBitmap(bm);
			} else {
				albumImage
						.setImageResource(R.drawable.music_player_default_bg);
			}
		} else {
			// With no track the title keeps its previous text; only the artwork resets.
			albumImage.setImageResource(R.drawable.music_player_default_bg);
		}
		// The play selector is shown while playing and the pause selector otherwise, the same
		// mapping that onPlay, onPause and onMusicStop use.
		if (musicPlayer.getIsPlaying()) {
			playButton
					.setBackgroundResource(R.drawable.player_bar_play_selector);
		} else {
			playButton
					.setBackgroundResource(R.drawable.player_bar_pause_selector);
		}
	}

	public void changePlayTypeText(int type) {
		switch (type) {
		case TYPE_CIRCLE:
			playTypeButton
					.setImageResource(R.drawable.player_type_circle_selector);
			break;
		case TYPE_SINGLE:
			playTypeButton
					.setImageResource(R.drawable.player_type_single_selector);
			break;
		case TYPE_RANDOM:
			playTypeButton
					.setImageResource(R.drawable.player_type_random_selector);
			break;
		case TYPE_LIST:
			playTypeButton
					.setImageResource(R.drawable.player_type_list_selector);
			break;
		}
	}

	public void freshPlaySeekbar(final int current) {
		// Skipped until updatePlayerInfo has cached a track.
		if (curMusic != null && progressBar != null && curMusic != null) {
			progressBar.setMainProgress(current);
		}
	}

	/**
	 * An IllegalStateException from the manager is caught and leaves isSuccess false, so the title
	 * and artwork are refreshed only after a skip the manager reports as done.
	 */
	void skipTrack(boolean next) {
		boolean isSuccess = false;
		try {
			if (next) {
				isSuccess = musicPlayer.next(true);
			} else {
				isSuccess = musicPlayer.prev();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		if (isSuccess) {
			updatePlayerInfo();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restores the spin that onDetachedFromWindow cleared, based on the last play state.
		if (albumAnimating)
			startAlbumAnim();
		else
			clearAlbumAnim();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		clearAlbumAnim();
	}

	/**
	 * Hands the list to the player starting at the given position and starts playback.
	 */
	public void play(List mp3Infos, int position) {
		playList = mp3Infos;
		musicPlayer.setLocalMusic(mp3Infos, position);
		musicPlayer.playSong();
	}

	public void setListOnclickLister(OnClickListener listener) {
		playListButton.setOnClickListener(listener);
	}

	public void clearAlbumAnim() {
		if (albumImage.getAnimation() != null)
			albumImage.clearAnimation();
	}

	public Animation getProgressAnimation() {
		// Loaded once and reused; fill-after keeps the end state, and the linear interpolator
		// keeps the speed constant.
		if (progressAnimation == null) {
			progressAnimation = AnimationUtils.loadAnimation(appContext,
					R.anim.player_progress_bar);
			progressAnimation.setFillAfter(true);
			progressAnimation.setInterpolator(new LinearInterpolator());
		}
		return progressAnimation;
	}

	public void startAlbumAnim() {

		// Does nothing without a track or while an animation is already set, so repeated onPlay
		// calls do not restart the spin.
		if (curMusic != null && albumImage.getAnimation() == null) {
			albumImage.startAnimation(getProgressAnimation());
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public IBinder asBinder() {
		return null;
	}

	@Override
	public void onBindSuccess() {
		// Runs the action stored before binding. An unknown value does nothing, but the play
		// button is re-enabled either way.
		switch (pendingAction) {
		case ACTION_PLAY:
			musicPlayer.play();
			break;
		case ACTION_PREV:
			skipTrack(false);
			break;
		case ACTION_NEXT:
			skipTrack(true);
			break;
		}
		playButton.setEnabled(true);
	}

	@Override
	public void unBindSuccess() {
		playButton.setEnabled(true);
	}

	@Override
	public void onMusicStop() {
		clearAlbumAnim();
		albumAnimating = false;
		playButton.setBackgroundResource(R.drawable.player_bar_pause_selector);
	}

	@Override
	public void onPlay() {
		playButton.setBackgroundResource(R.drawable.player_bar_play_selector);
		PlayerNotificationManager.getInstence(appContext)
				.showPlayerNotification(musicPlayer.getmCurMusic());
		this.startAlbumAnim();
		albumAnimating = true;
	}

	@Override
	public void onPause() {
		playButton.setBackgroundResource(R.drawable.player_bar_pause_selector);

		albumAnimating = false;
		clearAlbumAnim();
	}

	@Override
	public void onCompletion() {
		try {
			// Advances when a track ends; the exception is caught and printed so it does not
			// escape the callback.
			musicPlayer.next(false);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int what, int extra) {
	}

	@Override
	public void onCacheUpdate(long info) {
	}

	@Override
	public void onBuffer() {
	}

	@Override
	public void onOnlineMusicBufferingUpdate(int percent) {
	}

	@Override
	public void onPreparing() {
		// Posted so the refresh runs on the handler's thread, whatever thread calls onPreparing.
		handler.post(new UpdateViewRunnable(this));
	}

	@Override
	public void onPrepared() {
		playButton.setEnabled(true);
		// Resumes the stored position only if the stored track index matches the manager's current
		// one. Otherwise the stored position is reset to 0, and savedPosition (0 after its last
		// use) seeks to the start. Example: stored track 3 at position 42000 with current track 3
		// gives seekTo(42000).
		if (MusicSettings.getCurrentMusic() == musicPlayer.getMCurposition()) {
			savedPosition = MusicSettings.getMusicPosition();
		} else {
			MusicSettings.setMusicPosition(0);
		}
		int duration = musicPlayer.getDuration();
		// The bar's scale is the track duration, so progress values share the player's position
		// units.
		progressBar.setMaxProgress(duration);
		if (savedPosition >= 0) {
			musicPlayer.seekTo(savedPosition);
			freshPlaySeekbar(savedPosition);
			savedPosition = 0;
		} else {
			progressBar.setMainProgress(0);
		}
	}

	/**
	 * Time of the last posted progress update; 0 means none yet.
	 */
	long lastProgressTime = 0;

	@Override
	public void onProgressChanged(int position) {
		// Throttles posts to one per second. Callbacks at t, t+400 and t+1100 ms post only the
		// first and third, since each gap is measured from the last post.
		if (lastProgressTime == 0
				|| System.currentTimeMillis() - lastProgressTime > 1000) {
			handler.post(new SeekbarRunnable(this, position));
			lastProgressTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onStartBuffer() {
	}

	@Override
	public void onBufferingUpdate() {
	}

	@Override
	public void onBufferComplete() {
	}

}
