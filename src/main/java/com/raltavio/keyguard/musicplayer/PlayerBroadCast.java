/*
 * Handles notification button broadcasts by mapping the ButtonId extra to previous, play/pause,
 * next or close on the MusicPlayerManager instance. After previous, play/pause and next it
 * refreshes the player notification with the current track.
 */
package com.raltavio.keyguard.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltavio.keyguard.musicplayer.manager.MusicPlayerManager;
import com.raltavio.keyguard.musicplayer.manager.PlayerNotificationManager;

public class PlayerBroadCast extends BroadcastReceiver {
	private MusicPlayerManager player;
	private String tag="PlayerBroadCast";
	@Override
	public void onReceive(Context context, Intent intent) {
		player = MusicPlayerManager.getInstance(context);
		if(intent.getAction().equals("com.notifications.intent.action.player")){
			// 1 = previous, 2 = play/pause, 3 = next, 4 = close
			int id = intent.getIntExtra("ButtonId", 0);
			switch(id){
			case 1:
				  // Exceptions from changing tracks are printed and swallowed, and the
				  // notification refresh is then skipped.
				  try {
					  player.prev();
					  PlayerNotificationManager.getInstence(context).showPlayerNotification(player.getmCurMusic());
				  } catch (Exception e) {
			            e.printStackTrace();
			      }
				break;
			case 3:
				  try {
					  player.next(true);
					  PlayerNotificationManager.getInstence(context).showPlayerNotification(player.getmCurMusic());
			      } catch (Exception e) {
			            e.printStackTrace();
			      }
			    break;
			case 2:
				if(player.getIsPlaying()){
					player.pause();
				}else{
					player.play();
				}
				PlayerNotificationManager.getInstence(context).showPlayerNotification(player.getmCurMusic());
				break;
			// Close saves progress, stops and unbinds without touching the notification.
			case 4:
				player.storeProgress();
				player.stop();
				player.unBindService();
				break;
				default:
					break;
			}
			
		}
		
	}

	
	
}
