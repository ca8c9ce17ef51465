/*
 * Contract for one page shown inside a CoverWindow. setWindow binds the page and creates its view,
 * and callbacks report creation, destruction and visibility. The remaining methods cover enter and
 * exit animations, opening an activity and brightness.
 */
package com.raltavio.keyguard.cover;

import android.view.View;
import android.view.animation.Animation;

public interface CoverPanel {
    void excuteInAnimation(CoverPanel panel);

    void excuteOutAnimation(CoverPanel panel);

    Animation getInAnimation();

    Animation getOutAnimation();

    View getView();

    void onViewCreated();

    void onViewDestroyed();

    void onVisibilityChanged(boolean visibility);

    boolean isOpenActivityActive();

    void openActivity();

    void regisOpenActivity();

    void resetActiveTime();

    void setWindow(CoverWindow window);

    void updateKViewScreenBrightness(float brightness);
}
