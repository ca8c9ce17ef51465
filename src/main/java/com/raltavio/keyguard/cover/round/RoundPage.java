/*
 * Base class for round cover pages. It builds 3D rotate animations pivoting on the center of the
 * round window. excuteOutAnimation starts only the out half; OutAnimationListener then starts the
 * in half on the target, and InAnimationListener reports visibility. It also offers navigation
 * helpers that forward to the window's go. A timestamp marks an open-activity request as active
 * for a limited time.
 */
package com.raltavio.keyguard.cover.round;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.animation.Rotate3dAnimation;
import com.raltavio.keyguard.cover.BaseCoverPanel;
import com.raltavio.keyguard.cover.CoverPanel;
import com.raltavio.keyguard.cover.CoverStateListener;
import com.raltavio.keyguard.cover.CoverWindow;

public class RoundPage extends BaseCoverPanel {

    protected final float startAngle = 90.0f;
    protected final float endAngle = -90.0f;
    protected final int animDuration = 400;
    /**
     * A value of -1 means no open-activity request is pending. regisOpenActivity sets it to the
     * current time, and resetActiveTime sets it back to -1.
     */
    private long lastActiveTime = -1L;
    /**
     * Milliseconds a registered open-activity request stays active; see isOpenActivityActive.
     */
    protected long activeTimeout = 3000L;

    public RoundPage(final int layoutId) {
        super(layoutId);
    }

    // true: rotate in from -270 to -360, false: rotate out from 0 to -90
    final Animation createRotateAnimation(boolean rotateIn) {
        // The pivot is half the round window size on both axes, so the view spins about the
        // window's center. For example, a size of 400 px gives a pivot at (200, 200).
        final float centerX = getContext().getResources().getDimension(R.dimen.round_window_size) / 2.0f;
        float n = 0.0f;
        float n2 = -90.0f;

        if (rotateIn) {
            n = -270.0f;
            n2 = -360.0f;
        }
        final Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(n, n2, centerX, centerX, 0.0f, true);
        rotate3dAnimation.setDuration(400L);
        rotate3dAnimation.setFillAfter(false);
        rotate3dAnimation.setInterpolator(new DecelerateInterpolator());
        rotate3dAnimation.setRepeatCount(0);
        // With a repeat count of 0, the repeat mode has no effect.
        rotate3dAnimation.setRepeatMode(1);
        return rotate3dAnimation;
    }

    @Override
    public void excuteInAnimation(final CoverPanel coverPanel) {
    }

    @Override
    public void excuteOutAnimation(final CoverPanel coverPanel) {
        Logger.w("excuteOutAnimation rotateAnim -- name:" + (coverPanel == null ? null : coverPanel.getClass().getSimpleName()));
        // Only the out half is started here. OutAnimationListener starts the in half when it ends,
        // on coverPanel or on this page when coverPanel is null.
        final Animation animation = this.createRotateAnimation(false);
        this.getView().startAnimation(animation);
        animation.setAnimationListener(new OutAnimationListener(this, coverPanel));
    }

    @Override
    public Animation getInAnimation() {
        return this.createRotateAnimation(true);
    }

    @Override
    public Animation getOutAnimation() {
        return this.createRotateAnimation(false);
    }

    @Override
    protected final CoverWindow getWindow() {
        return super.getWindow();
    }

    /**
     * The one-argument form always passes true for both anims and canback.
     */
    public void go(final Class<?> clazz) {
        Logger.d("go() page:" + clazz);
        super.getWindow().go(clazz, true, true);
    }

    public void go(final Class<?> clazz, final boolean anims, final boolean canback) {
        Logger.d("go() -- 2222 anim:" + anims + ", canback:" + canback);
        super.getWindow().go(clazz, anims, canback);
    }

    @Override
    public boolean isOpenActivityActive() {
        // Active only while a request is registered (lastActiveTime > 0) and at most activeTimeout
        // ms have passed. For example, registered at 10000 and checked at 12500 gives 2500 <=
        // 3000, so true; a check at 13500 gives false. Math.abs also covers a clock that moved
        // backwards.
        return Math.abs(lastActiveTime - System.currentTimeMillis()) <= activeTimeout && lastActiveTime > 0;
    }

    @Override
    public void onViewCreated() {
        // Pages that implement CoverStateListener subscribe to cover state changes. The cast
        // requires the window to be a RoundCoverWindow.
        if (this instanceof CoverStateListener) {
            ((RoundCoverWindow) super.getWindow()).registCoverListen((CoverStateListener) this);
        }
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
    }

    @Override
    public void openActivity() {
        // Opening consumes the pending request by clearing its timestamp.
        resetActiveTime();
    }

    @Override
    public void regisOpenActivity() {
        lastActiveTime = System.currentTimeMillis();
    }

    public void registTouchMove(final Class<?> clazz) {
        // Passes this page's class and the class to open to the window's registTouchOpenView.
        super.getWindow().registTouchOpenView(this.getClass(), clazz);
    }

    @Override
    public void resetActiveTime() {
        lastActiveTime = -1L;
    }

}
