package com.raltavio.player.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Calls through the Proxy classes reach the Stubs with their arguments, and results come back. */
@RunWith(RobolectricTestRunner.class)
public class RemotePlayerServiceStubTest {
    private final List<String> calls = new ArrayList<String>();

    /** A binder that is not local, so asInterface builds a Proxy over it. */
    private static IBinder remote(final Binder stub) {
        return new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void serviceAndObserverRoundTrip() throws RemoteException {
        RemotePlayerServiceStub service = new PlayerServiceStub();
        assertSame(service, RemotePlayerServiceStub.asInterface(service));
        RemotePlayerService proxy = RemotePlayerServiceStub.asInterface(remote(service));
        proxy.startPlayMusic("/sdcard/a.mp3");
        proxy.seekTo(1234);
        calls.add(proxy.getDuration() + " " + proxy.isPlaying() + " " + proxy.isPrePared());
        proxy.addObserver("cover", new ObserverStub());
        assertEquals("[startPlayMusic /sdcard/a.mp3, seekTo 1234, 90000 true false, addObserver cover,"
                + " onError 2/3, onCacheUpdate 5000000000]", calls.toString());
    }

    /** On addObserver, calls the observer back through a Proxy. */
    private class PlayerServiceStub extends RemotePlayerServiceStub {
        public void addObserver(String tag, PlayerObserver observer) throws RemoteException {
            calls.add("addObserver " + tag);
            PlayerObserver back = RemotePlayerListenerStub.asInterface(remote((Binder) observer.asBinder()));
            back.onError(2, 3);
            back.onCacheUpdate(5000000000L);
        }
        public int getDuration() { return 90000; }
        public boolean isPlaying() { return true; }
        public boolean isPrePared() { return false; }
        public void seekTo(int time) { calls.add("seekTo " + time); }
        public void startPlayMusic(String url) { calls.add("startPlayMusic " + url); }
        public void deleteObserver(String tag) { }
        public void deleteObservers() { }
        public int getCurrentPosition() { return 0; }
        public void pause() { }
        public void play() { }
        public void startPlayNetMusic(String url) { }
        public void stop() { }
    }

    private class ObserverStub extends RemotePlayerListenerStub {
        public void onError(int errType, int detailType) { calls.add("onError " + errType + "/" + detailType); }
        public void onCacheUpdate(long contentLength) { calls.add("onCacheUpdate " + contentLength); }
        public void onBuffer() { }
        public void onBufferComplete() { }
        public void onBufferingUpdate() { }
        public void onCompletion() { }
        public void onMusicStop() { }
        public void onOnlineMusicBufferingUpdate(int percent) { }
        public void onPause() { }
        public void onPlay() { }
        public void onPrepared() { }
        public void onPreparing() { }
        public void onProgressChanged(int curPosition) { }
        public void onStartBuffer() { }
    }
}
