/*
 * Gives DotCoverPage no-op defaults for what BaseCoverPanel requires: both animation getters
 * return null, the animation, activity and lifecycle hooks do nothing, and isOpenActivityActive
 * reports false. As a result, DotCoverPage's calls to super.onViewCreated and
 * super.onVisibilityChanged add no behaviour.
 */
package com.raltavio.keyguard.cover.dot;

import android.view.animation.Animation;

import com.raltavio.keyguard.cover.BaseCoverPanel;
import com.raltavio.keyguard.cover.CoverPanel;

/**
 * DotCoverPage的父类
 */
public class BaseDotPage extends BaseCoverPanel {

    public BaseDotPage(int layoutId) {
        super(layoutId);
    }

    @Override
    public Animation getOutAnimation() {
        return null;
    }

    @Override
    public Animation getInAnimation() {
        return null;
    }

    @Override
    public void excuteOutAnimation(CoverPanel out) {

    }

    @Override
    public void excuteInAnimation(CoverPanel in) {

    }

    @Override
    public void regisOpenActivity() {

    }

    @Override
    public void openActivity() {

    }

    @Override
    public boolean isOpenActivityActive() {
        return false;
    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public void onVisibilityChanged(boolean visibility) {

    }

    @Override
    public void resetActiveTime() {

    }

}
