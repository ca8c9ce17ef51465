/*
 * RelativeLayout that watches touches on the fan panel. Every intercepted event and every attach
 * calls LockScreenTimer's onTouch through requestTouch, handing it a PanelWindowListener that
 * answers from the panel's own attached flag. While the panel is attached, a broadcast receiver is
 * registered with the application context. The panel's own touch events reach one
 * TouchEventListener as the down point, then offsets from it, then up.
 */
package com.raltavio.keyguard.cover.fanshaped.widget;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.raltavio.common.KApp;
import com.raltavio.keyguard.cover.helpers.LockScreenTimer;

/**
 * 主要是监控触摸事件
 */

public class FanshapedPanelViewGroup extends RelativeLayout {

    /**
     * Backs the isAttachedToWindow override, which PanelWindowListener reads.
     */
    private boolean attached = false;
    private TouchEventListener touchListener;
    private float touchDownX;
    private float touchDownY;

    public final BroadcastReceiver touchReceiver = new PanelBroadcastReceiver(this);

    final void requestTouch() {
        LockScreenTimer.getInstance(new PanelWindowListener(this)).onTouch();
    }

    public FanshapedPanelViewGroup(final Context context) {
        super(context);
    }

    public FanshapedPanelViewGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean isAttachedToWindow() {
        return attached;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set before requestTouch so the timer's callback already reports the panel as attached.
        attached = true;

        if (touchReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.raltavio.keyguard.cover.fanshaped.widget.FanshapedPanelViewGroup");
            KApp.appContext.registerReceiver(touchReceiver, filter);
        }

        requestTouch();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (touchReceiver != null) {
            // Runs only after the matching registration in onAttachedToWindow; unregistering a
            // receiver that is not registered makes the platform throw IllegalArgumentException.
            KApp.appContext.unregisterReceiver(touchReceiver);
        }

        attached = false;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }


    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Every event on its way to the children, such as down, move and up, is reported to the
        // timer first.
        requestTouch();
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                if (touchListener != null) {
                    touchListener.onTouchDown(touchDownX, touchDownY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the down point: down at (100, 200) and a move to (130,
                // 180) give onTouch(30, -20).
                float x = event.getX() - touchDownX;
                float y = event.getY() - touchDownY;
                if (touchListener != null) {
                    touchListener.onTouch(x, y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture ends the same way as a lifted finger.
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onTouchUp();
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    public void registTouchEventListener(final TouchEventListener listener) {
        touchListener = listener;
    }


}
