/*
 * Wraps a single MediaPlayer, tracks whether it is prepared, and reports playback events to
 * registered observers by calling a named method on each through reflection. A Timer started in
 * the constructor calls reportProgress each second through ProgressTimerTask. Notifications
 * therefore arrive from the timer thread as well as from MediaPlayer callbacks and callers.
 * Playback runs from startPlayMusic through prepareAsync to onPrepared, which sets prepared and
 * starts the track; until then the control and query methods do nothing or return 0 or false.
 */
package com.raltavio.keyguard.musicplayer.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.util.Log;

import com.raltavio.player.control.PlayerObserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Timer;

public final class PlayerEngine implements MediaPlayer.OnBufferingUpdateListener,
	    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

	    private Context context;
	    private MediaPlayer mediaPlayer;
	    /**
	     * Maps a caller-chosen key to a PlayerObserver, and adding an existing key replaces the
	     * earlier observer. Every access locks this table, since the timer thread iterates it.
	     */
	    private final Hashtable observers;
	    private Timer progressTimer;
	    private String tag = "PlayerEngine";
	    /**
	     * Gates pause, play, seekTo, stop and the getters. startPlayMusic and stop clear it, and
	     * onPrepared sets it.
	     */
	    private boolean prepared;
	    /**
	     * startPlayMusic sets this to true, making seekTo report the new position right away
	     * instead of announcing buffering.
	     */
	    public boolean directSeek;

		final void reportProgress() {
			// Skips the tick when nothing is playing, so observers only hear onProgressChanged
			// while a track runs.
			if (mediaPlayer == null || !prepared || !mediaPlayer.isPlaying()) {
				return;
			}
	        notifyObservers("onProgressChanged",
	                new Object[] {
	                    mediaPlayer.getCurrentPosition()
	                }, new Class[] {
	                    Integer.TYPE
	                });
	    }
		public final void addObserver(final String key,PlayerObserver observer){
			synchronized(observers) {
			            observers.put(key, observer);
			        }
		}
	  public final void cancleTimer(){
	    	if(progressTimer!=null){
	    		progressTimer.cancel();
	    		progressTimer =null;
	    	}
	    }    
	   
	    
	    public PlayerEngine(final Context context) {
	    	this.context = context;
	    	this.mediaPlayer = new MediaPlayer();
	    	this.mediaPlayer.setOnErrorListener(this);
	        this.mediaPlayer.setOnPreparedListener(this);
	        this.mediaPlayer.setOnCompletionListener(this);
	        this.mediaPlayer.setOnBufferingUpdateListener(this);
	    	this.mediaPlayer.setWakeMode(this.context,
	                PowerManager.PARTIAL_WAKE_LOCK);
	        observers = new Hashtable();
	        progressTimer = new Timer();
	        ProgressTimerTask task = new ProgressTimerTask(this);
	        // No initial delay and a 1000 ms period; cancleTimer stops it, and nothing in this
	        // class restarts it.
	        progressTimer.schedule(task, 0, 1000);
	    }
	    
	    public final void deleteObserver(final String key) {
			synchronized(observers) {
			            observers.remove(key);
			        }
		}

		public final void deleteObservers() {
			synchronized(observers) {
			           observers.clear();
			        }
		}

	    public final int getCurrentPostion() {
	    		return (mediaPlayer != null) && this.prepared ? mediaPlayer.getCurrentPosition() : 0;
	    }

	    public final int getDuration() {
	    	return (mediaPlayer != null) && this.prepared ? mediaPlayer.getDuration() : 0;
	    }
	    
	    public final boolean getIsPlaying() {
	    	return (this.mediaPlayer != null) && this.prepared ? this.mediaPlayer.isPlaying() : false;
	    }

	    public final boolean isPrepared() {
	        return this.prepared;
	    }

	    // Calls the named method reflectively on every registered observer
	    public final void notifyObservers(final String method, final Object[] args,
				final Class[] classes) {
			// The observer method is looked up by name and exact parameter types, so a callback
			// declared with Integer instead of int is not found. Null classes and args mean a
			// no-argument method. When one observer fails, the exception is printed and the loop
			// moves on to the next one.
			synchronized (observers) {
				Iterator keys = observers.entrySet().iterator();
				while (keys.hasNext()) {
					Entry rel = (Entry) keys.next();
					PlayerObserver observer = (PlayerObserver) rel.getValue();
					try {
						Method m = observer.getClass().getMethod(method,
								classes);
						m.invoke(observer, args);
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}

				}
			}

		}

	    @Override
	    public final void onBufferingUpdate(MediaPlayer mediaplayer, int i)
	    {
	        if(prepared)
	            notifyObservers("onBufferingUpdate", new Object[] {
	                Integer.valueOf(i)
	            }, new Class[] {
	                Integer.TYPE
	            });
	    }

	    @Override
	    public final void onCompletion(MediaPlayer mediaplayer)
	    {
	        if(prepared)
	            notifyObservers("onCompletion", null, null);
	    }
		@Override
	    public final boolean onError(MediaPlayer mediaplayer, int i, int j)
	    {
	        Log.e(tag, (new StringBuilder("onError() what=")) .append(i).append(" extra=").append(j).toString());
	        notifyObservers("onError", new Object[] {
	            i, j
	        }, new Class[] {
	            Integer.TYPE, Integer.TYPE
	        });
	        // Returning false makes MediaPlayer call onCompletion too, which only notifies
	        // observers when the player was prepared.
	        return false;
	    }
	    
	    @Override
	    public final void onPrepared(MediaPlayer mediaplayer)
	    {
	        Log.e(tag, "MediaPlayer   onPrepared()");
	        this.prepared = true;
	        notifyObservers("onPrepared", null, null);
	        // Playback really starts here: the play call in startPlayMusic runs before preparation
	        // ends and does nothing.
	        this.play();
	        
	    }

	   
	    public final void pause() {
	        if(mediaPlayer != null && prepared)
	        {
	            mediaPlayer.pause();
	            notifyObservers("onPause", null, null);
	        }
	    }
	    
	    public final void play() {
	        if(mediaPlayer != null && prepared)
	        {
	        	mediaPlayer.start();
	            notifyObservers("onPlay", null, null);
	        }
	    }
	    
	    public final void prepare() {
	        if(mediaPlayer != null)
	        {
	        	mediaPlayer.prepareAsync();
	            notifyObservers("onPreparing", null, null);
	        }
	    }
	    
	public final void release() {
		// After release, mediaPlayer is null and the playback methods become no-ops or return 0 or
		// false.
		if (mediaPlayer != null) {
			this.mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	    public final void seekTo(int i)
	    {
	    	if(mediaPlayer != null && prepared){
	    		if(this.directSeek){
	    			this.mediaPlayer.seekTo(i);
	    			this.reportProgress();
	    		}else{
	    			try{
	    				this.mediaPlayer.seekTo(i);
	    				// Outside direct seeks, observers are told buffering has started instead
	    				// of getting a progress report.
	    				notifyObservers("onStartBuffer", null, null);
	    			} catch (IllegalStateException e) {
	    	            e.printStackTrace();
	    	        }catch (IllegalArgumentException e){
	    	        	e.printStackTrace();
	    	        }
	    		}
	    		
	    	}
	    }
	    
	    public final void setPrepared(boolean flag)
	    {
	        prepared = flag;
	    }

	    public final void startPlayMusic(String path)
	    {
	    	// Null, empty and whitespace-only paths are ignored, leaving the current track as it
	    	// is.
	    	if(mediaPlayer!=null && path != null && path.length() > 0 && !path.trim().equals("")){
	    		 directSeek = true;
	    		 prepared = false;
	    		 mediaPlayer.reset();
	    	        try{
	    	        	 mediaPlayer.setDataSource(path);
	    	        	 this.prepare();
	    	        	 this.play();
	    	        }catch(Exception e){
	    	        	e.printStackTrace();
	    	        }
	    	}
	       
	    }
	    
	    public final void stop() {
	        if(mediaPlayer != null && prepared)
	        {
	               // Cleared before stopping, so queries return 0 or false and later pause, play
	               // or seek calls are ignored until the next track prepares.
	               prepared = false;
	               mediaPlayer.stop();
	               notifyObservers("onMusicStop", null, null);
	               
	        }
	    }
	}
