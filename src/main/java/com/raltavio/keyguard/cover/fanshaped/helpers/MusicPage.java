/*
 * Fan-shaped cover page that shows the current track name and album art and hosts a MusicBar that
 * follows play state. onViewCreated must run before any play-state callback, because
 * onMusicPlayStateChanged writes to the views and the loader that onViewCreated creates. The last
 * track, artist and media id are kept so the album art can be loaded again each time the page
 * becomes visible.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.music.AlbumArtLoader;
import com.raltavio.keyguard.cover.MusicPlayStateListener;
import com.raltavio.keyguard.cover.fanshaped.RotatePage;
import com.raltavio.keyguard.cover.fanshaped.widget.CircleTextView;

public class MusicPage extends RotatePage implements MusicPlayStateListener {

    /**
     * Created once and kept across onViewCreated calls, so the same bar view is moved into each
     * new container.
     */
    private MusicBar musicBar;

    private ImageView albumImage;
    private String trackName;
    private String artistName;
    /** The media id of the song the player reported last, for the album lookup. */
    private String songId;
    private CircleTextView trackText;
    private AlbumArtLoader albumLoader;

    public MusicPage() {
        super(R.layout.fanshaped_page_music);
    }

    @Override
    public void onMusicPlayStateChanged(String id, String artist, String album, String track, boolean playing) {
        this.artistName = artist;
        this.songId = id;
        // An empty track leaves the previous name, text and art in place, but artist and id are
        // still replaced.
        if(!TextUtils.isEmpty(track)){
            this.trackName = track;
            trackText.setText(track);
            albumLoader.showSongAlbumByTrack(albumImage, track, id, R.drawable.fanshaped_music_bg_album);
        }
        musicBar.changePlayState(playing);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        albumImage = (ImageView) findViewById(R.id.image_music_albums);
        trackText = (CircleTextView) findViewById(R.id.circle_music_track);

        ViewGroup container = (ViewGroup) findViewById(R.id.relay_music_bar_container);
        albumLoader = new AlbumArtLoader(getContext());

        if(musicBar==null){
            musicBar = new MusicBar(this, getContext());
        }
        // A view can have only one parent, so the bar is detached from any earlier container
        // first; without this, addView would throw IllegalStateException.
        if(musicBar.getBarView().getParent() instanceof ViewGroup){
            ((ViewGroup) musicBar.getBarView().getParent()).removeView(musicBar.getBarView());
        }
        container.addView(musicBar.getBarView());

    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if(isVisible){
            CacheUtils.clearCache();
            // When neither track nor artist is known, the default album drawable is shown;
            // otherwise the art is looked up again from the stored track and id.
            if(TextUtils.isEmpty(trackName) && TextUtils.isEmpty(artistName)){
                CacheUtils.displayImage(getContext(), R.drawable.fanshaped_music_bg_album, albumImage);
            }else{
                albumLoader.showSongAlbumByTrack(albumImage, trackName, songId, R.drawable.fanshaped_music_bg_album);
            }

        }else{
            // Setting resource 0 removes the album image from the view while the page is hidden.
            albumImage.setImageResource(0);
        }
    }

}
