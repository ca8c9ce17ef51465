/*
 * Receives callbacks from the remote play service and forwards each one, with its arguments, to
 * every observer in the manager's observers table, in Hashtable iteration order. ObserverRegistrar
 * registers it with the service. The manager's observerEnabled flag mutes all forwarding while it
 * is false, and onProgressChanged is also muted while the seek bar is being dragged. The manager
 * itself receives these calls only after addLogicObserver has added it to the table.
 */
package com.raltavio.keyguard.musicplayer.manager;

import android.os.RemoteException;

import com.raltavio.player.control.PlayerObserver;
import com.raltavio.player.control.RemotePlayerListenerStub;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 播放服务回调类
 */
public class PlayerCallbackRelay extends RemotePlayerListenerStub {
	/**
	 * Source of the observers table and of the two flags read on every callback; the table is read
	 * live, so observers added later are reached too.
	 */
	final MusicPlayerManager manager;

	public PlayerCallbackRelay(MusicPlayerManager manager) {
		super();
		this.manager = manager;
	}

	@Override
    public void onBuffer() throws RemoteException {
		// Checked on each callback, so setObserver(false) stops forwarding from the next callback
		// on.
		if (manager.observerEnabled) {
		Iterator iterator;

			// Iterates the live table; if an observer throws, delivery to the observers after it
			// stops and the exception leaves this method.
			for (iterator = manager.observers.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry obj;
				PlayerObserver obj2;
				obj = (Entry<String, PlayerObserver>)iterator.next();
				obj2 = (PlayerObserver)obj.getValue();
				obj2.onBuffer();
			}
		}

    }

	@Override
    public void onBufferComplete() throws RemoteException {
		if (manager.observerEnabled) {
		Iterator iterator;

			for (iterator = manager.observers.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry map;
				PlayerObserver playerObserver;
				map = (Entry<String, PlayerObserver>)iterator.next();
				playerObserver = (PlayerObserver)map.getValue();
				playerObserver.onBufferComplete();
			}
		}
    }

	@Override
    public void onBufferingUpdate() throws RemoteException {
		if (manager.observerEnabled) {
		Iterator iterator;

			for (iterator = manager.observers.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry map;
				PlayerObserver playerObserver;
				map = (Entry<String, PlayerObserver>)iterator.next();
				playerObserver = (PlayerObserver)map.getValue();
				playerObserver.onBufferingUpdate();
			}
		}
    }

	@Override
    public void onCacheUpdate(long paramLong) throws RemoteException {
		if (manager.observerEnabled) {
		Iterator iterator;

			for (iterator = manager.observers.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry map;
				PlayerObserver playerObserver;
				map = (Entry<String, PlayerObserver>)iterator.next();
				playerObserver = (PlayerObserver)map.getValue();
				// The cache length is passed through unchanged.
				playerObserver.onCacheUpdate(paramLong);
			}
		}
    }

	@Override
    public void onCompletion() throws RemoteException {
		if (manager.observerEnabled) {
		Iterator iterator;

			for (iterator = manager.observers.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry map;
				PlayerObserver playerObserver;
				map = (Entry<String, PlayerObserver>)iterator.next();
				playerObserver = (PlayerObserver)map.getValue();
				// Completion is only relayed here; the manager's own onCompletion does nothing.
				playerObserver.onCompletion();
			}
		}
    }

	@Override
    public void onError(int errType, int detailType) throws RemoteException {
		if (manager.observerEnabled) {
		Iterator iterator;
		Map.Entry entrys;
		PlayerObserver playerObserver;

			for (iterator = manager.observers.entrySet().iterator(); iterator.hasNext();) {
				// errType and detailType reach every observer unchanged; the manager's own onError
				// decides whether to stop.
				entrys = (Entry<String, PlayerObserver>) iterator.next();
				playerObserver = (PlayerObserver) entrys.getValue();
				playerObserver.onError(errType,detailType);
			}
		}
    }

	@Override
    public void onMusicStop() throws RemoteException {
		if (manager.observerEnabled) {
		Iterator iterator;

			for (iterator = manager.observers.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry map;
				PlayerObserver playerObserver;
				map = (Entry<String, PlayerObserver>)iterator.next();
				playerObserver = (PlayerObserver)map.getValue();
				playerObserver.onMusicStop();
			}
		}
    }

	@Override
    public void onOnlineMusicBufferingUpdate(int paramInt)
            throws RemoteException {
		if (manager.observerEnabled) {
		Iterator iterator;

			for (iterator = manager.observers.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry map;
				PlayerObserver playerObserver;
				map = (Entry<String, PlayerObserver>)iterator.next();
				playerObserver = (PlayerObserver)map.getValue();
				// The buffer percent from the service is forwarded as it is.
				playerObserver.onOnlineMusicBufferingUpdate(paramInt);
			}
		}
    }

	@Override
    public void onPause() throws RemoteException {
		if (manager.observerEnabled) {
		Iterator iterator;

			for (iterator = manager.observers.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry map;
				PlayerObserver playerObserver;
				map = (Entry<String, PlayerObserver>)iterator.next();
				playerObserver = (PlayerObserver)map.getValue();
				playerObserver.onPause();
			}
		}
    }

	@Override
    public void onPlay() throws RemoteException {
		if (manager.observerEnabled) {
		Iterator iterator;

			for (iterator = manager.observers.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry map;
				PlayerObserver playerObserver;
				map = (Entry<String, PlayerObserver>)iterator.next();
				playerObserver = (PlayerObserver)map.getValue();
				playerObserver.onPlay();
			}
		}
    }

	@Override
    public void onPrepared() throws RemoteException {
		if (manager.observerEnabled) {
		Iterator iterator;

			for (iterator = manager.observers.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry map;
				PlayerObserver playerObserver;
				map = (Entry<String, PlayerObserver>)iterator.next();
				playerObserver = (PlayerObserver)map.getValue();
				// Nothing records this state in the manager; play and playSong ask
				// playerService.isPrePared instead.
				playerObserver.onPrepared();
			}
		}
    }

	@Override
    public void onPreparing() throws RemoteException {
		if (manager.observerEnabled) {
		Iterator iterator;

			for (iterator = manager.observers.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry map;
				PlayerObserver playerObserver;
				map = (Entry<String, PlayerObserver>)iterator.next();
				playerObserver = (PlayerObserver)map.getValue();
				playerObserver.onPreparing();
			}
		}
    }

	@Override
    public void onProgressChanged(int progress) throws RemoteException {
		// Besides the global flag, progress is skipped while dragingSeekBar is true, so observers
		// get no position updates during a drag.
		if ((manager.observerEnabled) && (!manager.dragingSeekBar)) {
		Iterator iterator;

			for (iterator = manager.observers.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry map;
				PlayerObserver playerObserver;
				map = (Entry<String, PlayerObserver>)iterator.next();
				playerObserver = (PlayerObserver)map.getValue();
				playerObserver.onProgressChanged(progress);
			}
		}
    }

	@Override
    public void onStartBuffer() throws RemoteException {
		// Same gate as the other callbacks; there is no drag check here.
		if (manager.observerEnabled) {
		Iterator iterator;

			for (iterator = manager.observers.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry map;
				PlayerObserver playerObserver;
				map = (Entry<String, PlayerObserver>)iterator.next();
				playerObserver = (PlayerObserver)map.getValue();
				playerObserver.onStartBuffer();
			}
		}
    }
}
