/*
 * Supplies list rows for a playlist of MusicEntity items. The row whose index equals currentId is
 * marked with its artwork and a highlight color, while other rows show their 1-based number.
 * Callers hand over the list with setMusicInfos and pick the highlighted row with setCurrentId;
 * notifyDataSetChanged then redraws the rows.
 */
package com.raltavio.keyguard.musicplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.rectangular.activities.entity.MusicEntity;
import com.raltavio.keyguard.musicplayer.utils.ArtworkLoader;

import java.util.List;

public final class MusicListAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Holds MusicEntity objects. It stays null until setMusicInfos is called, and while null the
	 * list shows no rows.
	 */
	private List musicInfos;
	private String tag = "MusicListAdapter";
	private boolean playing = false;
	/**
	 * Row index of the highlighted track, compared with the position in getView; -1 highlights
	 * nothing.
	 */
	private int currentId = -1;
	
	public MusicListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public final int getCount() {
		return musicInfos != null ? musicInfos.size() : 0;
	}

	public final int getCurrentId() {
		return currentId;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup group) {
		ViewHolder holder;
		// Inflated rows are reused with their ViewHolder kept in the tag. Title boldness, color
		// and visibility are therefore set again in both branches below; otherwise a recycled row
		// would keep the previous row's state.
		if (view == null) {
			view = View.inflate(group.getContext(), R.layout.player_music_item, null);
			holder = new ViewHolder();
			holder.location = (TextView) view.findViewById(R.id.music_list_item_location);
			holder.title = (TextView)view.findViewById(R.id.music_list_item_title);
			holder.subtitle =(TextView) view.findViewById(R.id.music_list_item_subtitle);
			holder.artwork =(ImageView) view.findViewById(R.id.music_list_item_artwork);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		MusicEntity music = (MusicEntity) musicInfos.get(position);
		holder.title.getPaint().setFakeBoldText(false); 
		holder.title.setText(music.getName()); 
		holder.subtitle.setText(music.getAlbum());
		
		if(currentId == position){
			holder.location.setVisibility(View.GONE);
			holder.artwork.setVisibility(View.VISIBLE);
			holder.title.setTextColor(context.getResources().getColor(R.color.player_item_name_seelct));
			// Artwork is looked up by the track id, falling back to default_icon when no bitmap
			// comes back.
			Bitmap bm = ArtworkLoader.getArtwork(music.getId(),this.context);
			if(bm!=null)
				holder.artwork.setImageBitmap(bm);
			else
				holder.artwork.setImageResource(R.drawable.default_icon);
			
		}else{
			holder.title.setTextColor(context.getResources().getColor(R.color.player_item_name_normal));
			holder.location.setVisibility(View.VISIBLE);
			holder.artwork.setVisibility(View.GONE);
			// Shows the number 1-based: position 0 displays "1".
			holder.location.setText(position+ 1 + "");
		}
		return view;
	}

	public final boolean isIsplaying() {
		return playing;
	}
	
	public final void refreshAdatper(){
		notifyDataSetChanged();
	}

	public final void setCurrentId(int currentId) {
		this.currentId=currentId;
	}

	public final void setCurrentMusic() {
		playing = true;
		notifyDataSetChanged();
	}
	public final void setIsplaying(boolean playing) {
		this.playing=playing;
	}
	public final void setMusicInfos(List musicInfos) {
		this.musicInfos = musicInfos;
		// A null list is stored but does not trigger a redraw.
		if(musicInfos!=null)
			refreshAdatper();
	}
	
	
	
}
