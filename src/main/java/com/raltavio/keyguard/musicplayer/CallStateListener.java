/*
 * Receives phone call state changes for a MusicView and pauses or resumes its player through the
 * view's shared player and resumeAfterCall fields.
 */
package com.raltavio.keyguard.musicplayer;

import android.telephony.PhoneStateListener;

final class CallStateListener extends PhoneStateListener{

	
	final MusicView owner;
	 CallStateListener(MusicView musicview)
    {
        super();
        owner = musicview;
    }

    // Pauses playback while a call rings or is active and resumes it once the line is idle again
    @Override
    public final void onCallStateChanged(int i, String s)
    {
        super.onCallStateChanged(i, s);
        switch (i)
        {
        // States 0, 1 and 2 are TelephonyManager's idle, ringing and off-hook. On idle, playback
        // restarts only when this listener itself paused it, so a track the user had stopped
        // before the call stays stopped.
        case 0:
            if(!owner.player.getIsPlaying() && owner.resumeAfterCall)
            {
                owner.player.play();
                owner.resumeAfterCall = false;
            }
            break;
        case 1:
            if(owner.player.getIsPlaying())
            {
            	owner.player.pause();
                owner.resumeAfterCall = true;
            }
            break;
        case 2:
            if(owner.player.getIsPlaying())
            {
            	owner.player.pause();
                owner.resumeAfterCall = true;
            }
            break;
        default:
            break;
        }
    }
	
}
