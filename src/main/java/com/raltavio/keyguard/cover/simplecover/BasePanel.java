/*
 * Gives simple cover panels no-op defaults for every BaseCoverPanel callback it overrides, so a
 * subclass overrides only what it uses.
 */
package com.raltavio.keyguard.cover.simplecover;

import android.view.animation.Animation;

import com.raltavio.keyguard.cover.BaseCoverPanel;
import com.raltavio.keyguard.cover.CoverPanel;

public abstract class BasePanel extends BaseCoverPanel{

    public BasePanel(int id) {
        super(id);
    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public void resetActiveTime() {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {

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

    /**
     * Both animation getters return null and both execute methods are empty, so a subclass that
     * wants animation must override them.
     */
    @Override
    public Animation getInAnimation() {
        return null;
    }

    @Override
    public Animation getOutAnimation() {
        return null;
    }

    @Override
    public void excuteOutAnimation(CoverPanel panel) {

    }

    @Override
    public void excuteInAnimation(CoverPanel panel) {

    }
}
