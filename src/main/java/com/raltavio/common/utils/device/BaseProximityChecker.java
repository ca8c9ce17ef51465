/*
 * Base for checkers that turn sensor events into active and near/far notifications. Each
 * notification goes through one of four prebuilt runnables posted on a handler bound to the
 * constructing thread's Looper. Posting a new state first removes any queued task of the same
 * kind, so only the latest pending state of each kind reaches the listener.
 */
package com.raltavio.common.utils.device;

import android.os.Handler;

import com.raltavio.common.utils.Logger;

import java.util.List;

/**
 * 检测器基类，包含向外抛出状态改变检测的通用方法。
 */
public abstract class BaseProximityChecker implements SensorChecker {
    protected final ProximityListener listener;
    /**
     * Raw list left null here; MagnetDistanceChecker fills it with the distinct distance readings
     * it has seen.
     */
    List distances;
    private boolean near = false;
    /**
     * One per checker, created in the constructor. Constructors must run on a Looper thread.
     */
    Handler handler;
    protected Runnable activeTrueTask = new ActiveTrueTask(this);
    protected Runnable activeFalseTask = new ActiveFalseTask(this);

    /**
     * 开启激活状态改变
     *
     * @param active 是否为激活状态
     */
    protected void postActiveChanged(final boolean active) {
        handler.removeCallbacks(activeTrueTask);
        handler.removeCallbacks(activeFalseTask);
        handler.post(active ? activeTrueTask : activeFalseTask);
    }


    protected Runnable proxityNearTask = new ProximityNearTask(this);
    protected Runnable proxityFarTask = new ProximityFarTask(this);

    /**
     * 开启接近状态改变
     *
     * @param proxityIsNear 是否处于接近状态
     */
    protected final void postProxityChanged(final boolean proxityIsNear) {
        Logger.i("------onNear----------isnear:" + near + "-----near:" + proxityIsNear);
        // Only a repeated near is dropped; a repeated far is reposted every time, so far followed
        // by far sends two far notifications.
        if (near == proxityIsNear && near) {
            return;
        }
        Logger.i("------onNear----------near:" + proxityIsNear);
        near = proxityIsNear;
        handler.removeCallbacks(proxityNearTask);
        handler.removeCallbacks(proxityFarTask);
        handler.post(proxityIsNear ? proxityNearTask : proxityFarTask);
    }

    public BaseProximityChecker(ProximityListener listener) {
        this.listener = listener;
        handler = new Handler();
    }
}
