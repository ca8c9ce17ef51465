package com.raltavio.keyguard.musicplayer.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.FloatViewActivity;
import com.raltavio.keyguard.cover.helpers.LockScreenCallback;
import com.raltavio.keyguard.cover.helpers.LockScreenTimer;
import com.raltavio.keyguard.musicplayer.MusicListAdapter;
import com.raltavio.keyguard.musicplayer.manager.MusicPlayerManager;
import com.raltavio.keyguard.musicplayer.manager.PlayerBindListener;
import com.raltavio.keyguard.musicplayer.manager.PositionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup over the lock screen that shows the play list and lets the user pick, pause or resume a
 * track through the shared MusicPlayerManager. The constructor wires the list and buttons;
 * createPopuWindow configures the window and highlights the manager's current position;
 * showPopWindow then displays it at the anchor. setMusicInfos supplies the list that a tap hands
 * to the manager. Playback that needs the service binds first and finishes in onBindSuccess, and
 * touches are reported to LockScreenTimer, whose result 1 sends the broadcast that finishes the
 * float view.
 */
public final class PlayListPopupWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener, LockScreenCallback, PositionListener, PlayerBindListener
{

	private Context				context;										//上下文
	private View				contentView;									//弹窗视图
	private ImageView			playTypeView;									//播放模式图片
	private ImageView			deleteView;										// 删除图片
	private ListView			listView;										//列表视图
	private MusicListAdapter	adapter;										//适配器
	private MusicPlayerManager	playerManager;									//音乐播放管理类
	private View				anchorView;
	private List				musicInfos				= new ArrayList();
	private int					selectedIndex			= -1;
	/**
	 * Set by showPopWindow and cleared by dismissPopWindow; isAttachWindow reports it through the
	 * lock screen callback.
	 */
	private boolean attached=false;
	@Override
	public boolean isAttachWindow(){
		return attached;
		
	}

	/**
	 * 初始化播放器popupWindow 播放列表
	 */
	public PlayListPopupWindow( Context context, final View anchorView, View contentView )
	{
		super( context );
		playerManager = MusicPlayerManager.getInstance( context );
		playerManager.setVoiceChangeListener( this );
		this.context = context;
		this.anchorView = anchorView;
		this.contentView = contentView;

		// 初始化播放模式
		playTypeView = (ImageView)this.contentView.findViewById( R.id.imgview_musiclist_play_type );
		// 初始化关闭删除按钮，关闭popupWindow
		deleteView = (ImageButton)this.contentView.findViewById( R.id.imgview_musiclist_play_delete );
		// 播放列表
		listView = (ListView)this.contentView.findViewById( R.id.music_listview );
		// 设置mp3列表
		adapter = new MusicListAdapter( this.context );
		listView.setAdapter( adapter );
		listView.setOnItemClickListener( this );
		// 播放模式点击
		playTypeView.setOnClickListener( this );
		// 关闭
		deleteView.setOnClickListener( this );

	}

	/**
	 * 设置mp3列表
	 * 
	 * @param mp3Infos
	 */
	public void setMusicInfos( List mp3Infos )
	{
		// Kept for onItemClick, which passes this same list to the manager when a different row is
		// tapped.
		musicInfos = mp3Infos;
		adapter.setMusicInfos( mp3Infos );
	}

	/**
	 * 显示popupwindow
	 * 
	 * @param gravity
	 * @param x
	 * @param y
	 */
	public void showPopWindow( int gravity, int x, int y )
	{
		attached=true;
		// Showing the popup counts as a touch for LockScreenTimer, with this popup as its
		// callback.
		LockScreenTimer.getInstance( this ).onTouch();
		showAtLocation( anchorView, gravity, x, y );
	}
	
	/**
	 * 关闭popupWindow
	 */
	public void dismissPopWindow()
	{
		attached=false;
		if( this != null && isShowing() )
		{
			dismiss();
		}
	}

	/**
	 * 创建popwindows
	 */
	public void createPopuWindow()
	{
		setContentView( contentView );
		setOutsideTouchable( true );
		setFocusable( true );
		setWidth( ViewGroup.LayoutParams.WRAP_CONTENT );
		setHeight( ViewGroup.LayoutParams.WRAP_CONTENT );
		setBackgroundDrawable( new ColorDrawable( 0 ) );
		// Highlights and scrolls to the manager's current track, so the list opens on what is
		// playing.
		adapter.setCurrentId( playerManager.getmCurPosition() );
		listView.setSelection( playerManager.getmCurPosition() );
		listView.smoothScrollToPosition( playerManager.getmCurPosition() );
		adapter.notifyDataSetChanged();
		// Every touch on the popup is reported to LockScreenTimer; the listener returns false so
		// the window still handles the event.
		setTouchInterceptor( new TouchDismissListener( this ) );
		
	}

	@Override
	public void onChanged( int position )
	{
		// Position change from the manager: moves the highlight, then scrolls to the manager's
		// current position.
		adapter.setCurrentId( position );
		adapter.refreshAdatper();
		listView.smoothScrollToPosition( playerManager.getmCurPosition() );
	}

	@Override
	public void onClick( View v )
	{
		switch( v.getId() )
		{
			case R.id.imgview_musiclist_play_type:
				// Always passes type 1, the value that PlayerBarView2.changePlayTypeText shows
				// with the random icon.
				playerManager.setPlayType( 1 );
				break;
			case R.id.imgview_musiclist_play_delete:
				dismissPopWindow();
				break;
		}
	}

	@Override
	public void onItemClick( AdapterView parent, View view, int position, long id )
	{
		// The adapter is told a track is playing unless the tapped row is the one already playing,
		// because that tap pauses it. Example: track 2 playing, tapping 2 gives false and tapping
		// 5 gives true.
		adapter.setIsplaying( !( playerManager.getMCurposition() == position && playerManager.getIsPlaying() ) );
		adapter.setCurrentId( position );
		adapter.refreshAdatper();
		if( playerManager.getMCurposition() == position )
		{
			if( playerManager.getIsPlaying() )
			{
				playerManager.pause();
			}
			else
			{
				play();
			}
		}
		else
		{
			// Tapping a different row stops the current track first, then hands the whole list to
			// the manager with the tapped index as the new position.
			playerManager.stop();

			// 设置歌曲列表,并跳转到相应的位置
			playerManager.setLocalMusic( musicInfos, position );
			play();
		}
	}

	/**
	 * Plays at once when PlayerService is bound; else binds it first, as the bar's buttons do, and
	 * plays once it is bound.
	 */
	private void play()
	{
		if( !playerManager.isBind() )
			playerManager.bindService( this );
		else
			playerManager.play();
	}

	@Override
	public void onBindSuccess()
	{
		// Reached after play() bound the service; plays whatever the manager now holds as current.
		playerManager.play();
	}

	/**
	 * A later unbind (the bar's play button, which waits for it) reaches the bar.
	 */
	@Override
	public void unBindSuccess()
	{
		( (PlayerBindListener)anchorView ).unBindSuccess();
	}

	@Override
	public void onResult( int result )
	{
		// Result 1 reported to this LockScreenCallback closes the float view through its
		// broadcast; other results are ignored.
		if( result == 1 )
		{

			FloatViewActivity.sendFinishFloatViewBroadCast( context );

		}
	}

}
