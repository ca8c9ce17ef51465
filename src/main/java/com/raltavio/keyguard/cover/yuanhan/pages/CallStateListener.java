/*
 * Pauses the MusicPage's player when a call rings or goes off-hook. On return to idle it resumes
 * playback only if this listener did the pausing, which it tracks in pausedByCall.
 */
package com.raltavio.keyguard.cover.yuanhan.pages;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallStateListener extends PhoneStateListener {
	final MusicPage page;

	CallStateListener(MusicPage musicpage){
		page=musicpage;
	}
    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {  
        super.onCallStateChanged(state, incomingNumber);  
        switch (state) {  
        //电话空闲状态  
        case TelephonyManager.CALL_STATE_IDLE:  
        	// The flag keeps music that the user stopped from restarting on every idle.
        	if(!page.musicManager.getIsPlaying()&&page.pausedByCall){
        		 page.musicManager.play();
            	 page.pausedByCall=false;
        	}
        	
        	break;  
        //电话铃声响起的时我们也暂停播放  
        case TelephonyManager.CALL_STATE_RINGING:   
        	if(page.musicManager.getIsPlaying()){
        		page.musicManager.pause();
        		// The flag is set only when something was playing. On off-hook after ringing,
        		// playback is already paused, so the flag set at ringing stays true.
        		page.pausedByCall=true;
        	}
            break;  
        //电话接听时我们也暂停播放  
        case TelephonyManager.CALL_STATE_OFFHOOK:   
        	if(page.musicManager.getIsPlaying()){
            	page.musicManager.pause();
            	page.pausedByCall=true;
        	}
            break;  
        }  
    }  
}
