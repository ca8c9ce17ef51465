/*
 * Base cover page that slides pages in from 250 px on the right and out to -250 px on the left,
 * and passes navigation requests to its CoverWindow. When moving from one page to another, the
 * outgoing page's out animation starts the target's in animation (PageHideListener calls
 * showPage). The result is that both pages slide at the same time. It also records an "open
 * activity" timestamp that stays active for activeDuration milliseconds until it is reset.
 */
package com.raltavio.keyguard.cover.page;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.BaseCoverPanel;
import com.raltavio.keyguard.cover.CoverPanel;
import com.raltavio.keyguard.cover.CoverStateListener;
import com.raltavio.keyguard.cover.CoverWindow;

public class CoverPage extends BaseCoverPanel {

    /**
     * Shared by all animations of this page. Every call to createTranslateAnimation overwrites
     * them.
     */
    float translateFrom;
    float translateTo;
    protected final int animDuration = 400;

    private long openTime = -1;

    /**
     * Length, in milliseconds, of the window in which isOpenActivityActive reports true.
     */
    protected long activeDuration = 3000;

    public CoverPage(int layoutResID) {
        super(layoutResID);
    }

    /**
     * Builds the slide: in goes 250 to 0 and out goes 0 to -250, in pixels, over 600 ms. fillAfter
     * is false, so the view returns to its layout position when the slide ends.
     */
    private Animation createTranslateAnimation(boolean in) {
        if (in) {
            translateFrom = 250;
            translateTo = 0;
        } else {
            translateFrom = 0;
            translateTo = -250;
        }

        TranslateAnimation translate = new TranslateAnimation(translateFrom, translateTo, 0, 0);
        translate.setDuration(600);
        translate.setFillAfter(false);
        translate.setRepeatCount(0);
        return translate;
    }

    /**
     * Shows target, or this page when target is null. It makes the view visible and reports
     * visibility before the slide starts. PageShowListener reports it again when the animation
     * starts, so onVisibilityChanged(true) runs twice for each show.
     */
    final void showPage(final CoverPanel target) {

        View part = getView();

        if (target != null) {
            part = target.getView();
            Logger.i("doInAnimation() -- name:" + target.getClass().getSimpleName());
        }
        part.setVisibility(View.VISIBLE);
        if (target != null) {
            target.onVisibilityChanged(true);
        } else {
            onVisibilityChanged(true);
        }
        Animation inAnim = createTranslateAnimation(true);
        part.startAnimation(inAnim);
        // The listener is attached after startAnimation. This still works because the animation
        // only begins on a later frame.
        inAnim.setAnimationListener(new PageShowListener(this, target));
    }

    @Override
    public void excuteInAnimation(CoverPanel target) {
        showPage(target);
    }

    @Override
    public void excuteOutAnimation(CoverPanel target) {
        // target must be non-null because its class name is read here. PageHideListener then shows
        // target and hides this page.
        Logger.e("RoundPage excuteOutAnimation -- name:" + target.getClass().getSimpleName());
        Animation outAnim = createTranslateAnimation(false);
        getView().startAnimation(outAnim);
        outAnim.setAnimationListener(new PageHideListener(this, target));
    }

    @Override
    public Animation getInAnimation() {
        return createTranslateAnimation(true);
    }

    @Override
    public Animation getOutAnimation() {
        return createTranslateAnimation(false);
    }

    @Override
    protected final CoverWindow getWindow() {
        return super.getWindow();
    }

    public void go(Class page) {
        Logger.d("go() page:" + page);
        getWindow().go(page, false, true);
    }

    public void go(Class page, boolean anims, boolean canback) {
        Logger.d("go() -- 2222 anim:" + anims + ", canback:" + canback);
        getWindow().go(page, anims, canback);
    }

    /**
     * Active only from regisOpenActivity until activeDuration has passed. If registered at t, a
     * check at t+2000 returns true and at t+3500 returns false. openTime > 0 treats the reset
     * value -1 as inactive, and abs also accepts a clock that moved backwards.
     */
    @Override
    public boolean isOpenActivityActive() {
        boolean isActive = false;
        long time = System.currentTimeMillis() - openTime;
        if (Math.abs(time) <= activeDuration && openTime > 0) {
            isActive = true;
        }
        return isActive;
    }

    /**
     * Pages that implement CoverStateListener register with their window. This requires the window
     * to be a HomeCoverWindow, otherwise the cast throws.
     */
    @Override
    public void onViewCreated() {
        if (this instanceof CoverStateListener) {
            ((HomeCoverWindow) getWindow()).registCoverListen((CoverStateListener) this);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibile) {
    }

    @Override
    public void openActivity() {
        resetActiveTime();
    }

    @Override
    public void regisOpenActivity() {
        openTime = System.currentTimeMillis();
    }

    public void registTouchMove(Class openBackclass) {
        getWindow().registTouchOpenView(this.getClass(), openBackclass);
    }

    @Override
    public void resetActiveTime() {
        openTime = -1;
    }

}
