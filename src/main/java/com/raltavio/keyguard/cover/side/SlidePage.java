/*
 * Base for side cover panels that switch by horizontal slide animations and track a short window
 * after an activity launch. excuteOutAnimation slides this page out and, through
 * HideAnimationListener, runs showPage for the incoming panel, which makes that panel visible,
 * notifies it and slides it in. regisOpenActivity stamps the launch time, and isOpenActivityActive
 * checks it against timeout until openActivity or resetActiveTime clears it.
 */
package com.raltavio.keyguard.cover.side;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.BaseCoverPanel;
import com.raltavio.keyguard.cover.CoverPanel;
import com.raltavio.keyguard.cover.CoverStateListener;
import com.raltavio.keyguard.cover.CoverWindow;

public class SlidePage extends BaseCoverPanel {
    protected final int animDuration = 300;
    /**
     * -1 means no launch is pending; isOpenActivityActive also requires a positive value.
     */
    private long openTime = -1l;
    protected long timeout =3000;
    public SlidePage(int layoutResId) {
        super(layoutResId);
    }

    float startX;
    float endX;
    /**
     * In slides from x=250 to 0 and out from 0 to -250, both over 300 ms. fillAfter is false, so
     * the view returns to its layout position afterwards. startX and endX are overwritten on every
     * call.
     */
    private Animation createAnimation(boolean in) {
        if (in) {
            startX = 250;
            endX = 0f;
        } else {
            startX = 0f;
            endX = -250;
        }

        TranslateAnimation animation = new TranslateAnimation(
                startX,
                endX, 0f, 0f);
        animation.setDuration(animDuration);
        animation.setFillAfter(false);
        animation.setRepeatCount(0);
        return animation;
    }

    /**
     * A null panel means this page animates itself; otherwise the given panel's view is shown and
     * slid in.
     */
    final void showPage(CoverPanel view) {
        View v = getView();
        if (view != null) {
            v = view.getView();
            Logger.i("doInAnimation() -- name:" + view.getClass().getSimpleName());

        }
        v.setVisibility(View.VISIBLE);
        if (view != null) {
            view.onVisibilityChanged(true);
        } else {
            onVisibilityChanged(true);
        }
        Animation animation = createAnimation(true);
        v.startAnimation(animation);
        animation.setAnimationListener(new ShowAnimationListener(this, view));
    }

    @Override
    public void excuteInAnimation(final CoverPanel view) {
       showPage(view);
    }

    @Override
    public void excuteOutAnimation(final CoverPanel view) {
        // The log line dereferences view, so callers must pass a non-null incoming panel.
        Logger.e("RoundPage excuteOutAnimation -- name:" + view.getClass().getSimpleName());
        Animation animation = createAnimation(false);
        this.getView().startAnimation(animation);
        animation.setAnimationListener(new HideAnimationListener(this, view));
    }

    @Override
    public Animation getInAnimation() {
        return createAnimation(true);
    }

    @Override
    public Animation getOutAnimation() {
        return createAnimation(false);
    }

    @Override
    protected final CoverWindow getWindow() {
        return super.getWindow();
    }

    public void go(Class pageClazz) {
        Logger.d("go() page:" + pageClazz);
        getWindow().go(pageClazz, false, true);
    }

    public void go(Class pageClazz, boolean anim, boolean canback) {
        Logger.d("go() -- 2222 anim:" + anim + ", canback:" + canback);
        getWindow().go(pageClazz, anim, canback);
    }

    // True while an activity launch registered within the timeout is still pending.
    @Override
    public boolean isOpenActivityActive() {
        // Example: openTime 10000 and now 12500 gives 2500 <= 3000, so true. At 13001 it is false,
        // and after resetActiveTime the -1 fails the positive check.
        return Math.abs(openTime - System.currentTimeMillis()) <= timeout && openTime > 0;
    }

    @Override
    public void onViewCreated() {
        // Pages that implement CoverStateListener register themselves; the cast assumes the
        // hosting window is a SideCoverWindow.
        if (this instanceof CoverStateListener ) {
            ((SideCoverWindow)getWindow()).
                    registCoverListen((CoverStateListener)this);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {};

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
        openTime = -1l;
    }


}
