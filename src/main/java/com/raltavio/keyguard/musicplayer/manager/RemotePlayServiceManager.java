/*
 * Wraps a bound remote player service behind plain method calls. bind starts an asynchronous bind
 * through RemoteServiceConnection, which fills playService, sets isBound, runs the pending action
 * once and tells the listener. unBind reverses that. Each control or query method checks isBound
 * first; when unbound, or when the remote call throws RemoteException, it returns a default of 0
 * or false instead of failing. The fields are package-private so RemoteServiceConnection can write
 * them, and lock is shared between it and unBind.
 */
package com.raltavio.keyguard.musicplayer.manager;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.util.Log;

import com.raltavio.common.utils.DeviceUtils;
import com.raltavio.keyguard.services.PlayerService;
import com.raltavio.player.control.PlayerObserver;
import com.raltavio.player.control.RemotePlayerService;

public final class RemotePlayServiceManager {

    private final String TAG = "RemotePlayServiceManager";

    /**
     * Set on connect and cleared on disconnect or unBind; null whenever isBound is false.
     */
    RemotePlayerService playService;

    /**
     * Empty array used only as a monitor, shared with RemoteServiceConnection so connect,
     * disconnect and unBind do not interleave.
     */
    final byte[] lock = {};

    ServiceConnection serviceConnection;

    boolean isBound = false;

    /**
     * Run once on the next successful connection, then cleared by RemoteServiceConnection.
     */
    Runnable onConnectedAction;

    private PlayerBindListener listener = null;

    /**
     * Observers are keyed by activityId; deleteObserver removes one by the same id.
     */
    public final void addObserver(String activityId, PlayerObserver observer) {
        if (this.isBound) {
            try {
                this.playService.addObserver(activityId, observer);
            } catch (RemoteException e) {
                Log.d(TAG, "addObserver():音乐服务发生异常 " + e.toString());
            }
        } else {
            Log.d(TAG, "addObserver():音乐播放服务连接失败");
        }
    }

    /**
     * If already bound, only the listener is replaced; someWorkToDo is neither run nor stored. A
     * second call made while a bind is still pending creates a new connection and binds again. The
     * result arrives later through RemoteServiceConnection.
     */
    public final void bind(Context cxt, PlayerBindListener listener, Runnable someWorkToDo) {
        this.listener = listener;
        if (!this.isBound) {
            this.onConnectedAction = someWorkToDo;
            this.serviceConnection = new RemoteServiceConnection(this, listener);
            // For system version 21 and above an explicit component intent is used, since Android
            // rejects implicit service intents from API 21; older versions bind by action string.
            if (DeviceUtils.getSystemVersion() >= 21) {
                cxt.getApplicationContext().bindService(new Intent(cxt, PlayerService.class), this.serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
                cxt.getApplicationContext().bindService(new Intent("com.raltavio.keyguard.musicplayer.intent.action.PLAY_SERVICE"), this.serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    public final void deleteObserver(String activityId) {
        if (this.isBound) {
            try {
                this.playService.deleteObserver(activityId);
            } catch (RemoteException e) {
                Log.d(TAG, "deleteObserver():音乐服务发生异常 " + e.toString());
            }
        } else {
            Log.d(TAG, "deleteObserver():音乐播放服务连接失败");
        }
    }

    public final void deleteObservers() {
        if (this.isBound) {
            try {
                this.playService.deleteObservers();
            } catch (RemoteException e) {
                Log.d(TAG, "deleteObservers():音乐服务发生异常 " + e.toString());
            }
        } else {
            Log.d(TAG, "deleteObservers():音乐播放服务连接失败");
        }
    }

    /**
     * Returns 0 when unbound or when the call fails, which cannot be told apart from a real
     * position of 0.
     */
    public final int getCurrentPosition() {
        int positon = 0;
        if (this.isBound) {
            try {
                positon = this.playService.getCurrentPosition();
            } catch (RemoteException e) {
                Log.d(TAG, "getCurrentPosition():音乐服务发生异常 " + e.toString());
            }
        } else {
            Log.d(TAG, "getCurrentPosition():音乐播放服务连接失败");
        }
        return positon;
    }

    public final int getDuration() {
        int duration = 0;
        if (this.isBound) {
            try {
                duration = this.playService.getDuration();
            } catch (RemoteException e) {
                Log.d(TAG, "getDuration():音乐服务发生异常 " + e.toString());
            }
        } else {
            Log.d(TAG, "getDuration():音乐播放服务连接失败");
        }

        return duration;
    }

    public final boolean isBind() {
        return this.isBound;
    }

    /**
     * Unlike the other calls, a RemoteException here is swallowed without logging and gives false.
     */
    public final boolean isPlaying() {
        if (this.isBound) {
            try {
                return this.playService.isPlaying();
            } catch (RemoteException localRemoteException) {
            }
        }
        return false;
    }

    public final boolean isPrePared() {
        boolean isPrepared = false;
        if (this.isBound) {
            try {
                isPrepared = this.playService.isPrePared();
            } catch (RemoteException e) {
                Log.d(TAG, "isPrePared():音乐服务发生异常 " + e.toString());
            }
        } else {
            Log.d(TAG, "isPrePared():音乐播放服务连接失败");
        }

        return isPrepared;
    }

    public final void pause() {
        if (this.isBound) {
            try {
                this.playService.pause();
            } catch (RemoteException e) {
                Log.d(TAG, "pause():音乐服务发生异常 " + e.toString());
            }
        } else {
            Log.d(TAG, "pause():音乐播放服务连接失败");
        }

    }

    public final void play() {
        if (this.isBound) {
            try {
                this.playService.play();
            } catch (RemoteException e) {
                Log.d(TAG, "play():音乐服务发生异常 " + e.toString());
            }
        } else {
            Log.d(TAG, "play():音乐播放服务连接失败");
        }
    }

    public final void seekTo(int poition) {
        if (this.isBound) {
            try {
                this.playService.seekTo(poition);
            } catch (RemoteException e) {
                Log.d(TAG, "seekTo():音乐服务发生异常 " + e.toString());
            }
        } else {
            Log.d(TAG, "seekTo():音乐播放服务连接失败");
        }
    }


    public final void startPlayMusic(String path) {
        if (this.isBound) {
            try {
                this.playService.startPlayMusic(path);
            } catch (RemoteException e) {
                Log.d(TAG, "startPlayMusice():音乐服务发生异常 " + e.toString());
            }
        } else {
            Log.d(TAG, "startPlayMusice():音乐播放服务连接失败");
        }
    }


    public final void stop() {
        if (this.isBound) {
            try {
                this.playService.stop();
            } catch (RemoteException e) {
                Log.d(TAG, "stop():音乐服务发生异常 " + e.toString());
            }
        } else {
            Log.d(TAG, "stop():音乐播放服务连接失败");
        }
    }

    /**
     * State is cleared only if unbindService returns normally; if it throws, isBound stays true,
     * yet unBindSuccess is still called on the listener from the last bind.
     */
    public final void unBind(Context cxt) {
        synchronized (lock) {
            if (this.isBound) {
                Log.e(TAG, "---unBind()---");

                try {
                    // The application context matches the one bind used; unbinding through another
                    // context would throw IllegalArgumentException.
                    cxt.getApplicationContext().unbindService(this.serviceConnection);
                    isBound = false;
                    this.playService = null;
                    this.serviceConnection = null;
                } catch (IllegalArgumentException e) {
                } catch (Exception e) {
                }
                listener.unBindSuccess();
            }
        }
    }
}
