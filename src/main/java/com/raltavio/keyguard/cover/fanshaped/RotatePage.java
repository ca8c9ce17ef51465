/*
 * Base for the fan-shaped cover's pages: a page swings in about a corner pivot from 90 degrees to
 * upright, and swings out to -90 degrees. The listeners show the page at the start of the swing-in
 * and hide it at the end of the swing-out. The page also keeps a timestamp of when it asked to
 * open an activity, which isOpenActivityActive treats as current for activeTimeout milliseconds.
 * Navigation calls are forwarded to the hosting FanShapedWindow.
 */
package com.raltavio.keyguard.cover.fanshaped;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.BaseCoverPanel;
import com.raltavio.keyguard.cover.CoverPanel;
import com.raltavio.keyguard.cover.helpers.ViewAnimations;
import com.nineoldandroids.view.ViewHelper;

public abstract class RotatePage extends BaseCoverPanel {
    protected long activeTimeout = 3000;
    protected final float inAngle = 90f;
    protected final float outAngle = -90f;
    protected final int animDuration = 700;
    protected Animation inAnimation = null;
    protected Animation outAnimation = null;
    private long openTime = -1;

    public RotatePage(int layoutId) {
        super(layoutId);
    }

    @Override
    public void excuteInAnimation(CoverPanel fromView) {
        ViewHelper.setRotation(getView(), inAngle);
        // The pivot is the point (fanshape_window_size, fanshape_window_size) in the view's own
        // coordinates, so the page rotates about that point; the out animation sets no pivot and
        // rotates about whatever pivot the view already has.
        ViewHelper.setPivotX(getView(),
                getView().getResources().getDimension(R.dimen.fanshape_window_size));
        ViewHelper.setPivotY(getView(),
                getView().getResources().getDimension(R.dimen.fanshape_window_size));
        ViewAnimations.excuteRotateView(getView(), 0f, animDuration, new InAnimationListener(RotatePage.this));
    }

    @Override
    public void excuteOutAnimation(CoverPanel fromView) {
        ViewAnimations.excuteRotateView(getView(), outAngle, animDuration, new OutAnimationListener(RotatePage.this));
    }

    @Override
    public Animation getInAnimation() {
        return inAnimation;
    }

    @Override
    public Animation getOutAnimation() {
        return outAnimation;
    }

    /**
     * Both go methods cast the window to FanShapedWindow, so a page hosted in any other window
     * type fails with ClassCastException.
     */
    public void go(Class target) {
        ((FanShapedWindow) super.getWindow()).go(target, true, true);
    }

    public void go(Class target, boolean withAnimation, boolean checkLock) {
        ((FanShapedWindow) super.getWindow()).go(target, withAnimation, checkLock);
    }

    @Override
    public boolean isOpenActivityActive() {
        long cur = System.currentTimeMillis();
        // Example with activeTimeout 3000: opened at 10000 ms, a check at 12500 gives a gap of
        // 2500, so the launch is active; a check at 13500 gives 3500, so it is not; an openTime of
        // -1 after a reset is never active.
        return (Math.abs(openTime - cur) <= activeTimeout && openTime > 0);
    }

    @Override
    public void onViewCreated() {

        outAnimation = new RotateAnimation(0, outAngle, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1f);
        outAnimation.setInterpolator(new RotateInterpolator(this));
        outAnimation.setFillAfter(false);
        outAnimation.setFillBefore(false);
        outAnimation.setFillEnabled(false);
        outAnimation.setDuration(animDuration);

        inAnimation = new RotateAnimation(0, outAngle, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1f);
        inAnimation.setInterpolator(new RotateInterpolator(this));
        inAnimation.setFillAfter(true);
        inAnimation.setFillBefore(false);
        inAnimation.setFillEnabled(false);
        inAnimation.setDuration(animDuration);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void openActivity() {
        resetActiveTime();
    }

    @Override
    public void regisOpenActivity() {
        openTime = System.currentTimeMillis();
    }

    @Override
    public void resetActiveTime() {
        openTime = -1;
    }
}
