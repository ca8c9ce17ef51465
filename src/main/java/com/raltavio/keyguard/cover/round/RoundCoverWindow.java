/*
 * Window for the round cover layout. The constructor registers the page classes it can show and
 * wires the optional close button to CloseWindowListener. When the window is added, it records
 * that it is shown and sets a non-consuming touch listener. It then opens the phone page during a
 * call and the home page otherwise, and reports state 2 to coverListener. On detach it hides all
 * panels, clears the shown flag and reports state 1. allPanelsIsReady repeats the same call-aware
 * page choice.
 */
package com.raltavio.keyguard.cover.round;

import android.view.WindowManager;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.CoverManager;
import com.raltavio.keyguard.cover.CoverWindow;
import com.raltavio.keyguard.cover.round.activities.AlbumPage;
import com.raltavio.keyguard.cover.round.activities.FlashlightPage;
import com.raltavio.keyguard.cover.round.activities.FunctionPage;
import com.raltavio.keyguard.cover.round.activities.RoundBreathLightActivity;
import com.raltavio.keyguard.cover.round.activities.RoundPhonePage;
import com.raltavio.keyguard.cover.round.activities.RoundCameraPage;
import com.raltavio.keyguard.cover.round.activities.RoundClockStylePage;
import com.raltavio.keyguard.cover.round.activities.RoundHomePage;
import com.raltavio.keyguard.cover.round.activities.RoundLightnessPage;
import com.raltavio.keyguard.cover.round.activities.RoundMusicPage;
import com.raltavio.keyguard.cover.round.activities.CallLogPage;
import com.raltavio.keyguard.cover.round.activities.RoundQuickDialActivity;
import com.raltavio.keyguard.cover.round.activities.RoundSettingActivity;
import com.raltavio.keyguard.cover.round.activities.RoundSmsActivity;
import com.raltavio.keyguard.cover.round.activities.refreshutil.RoundContactsPage;

public final class RoundCoverWindow extends CoverWindow {

    /**
     * Set true in onWindowAdded and false in onWindowDetached; getWindowState reports it.
     */
    private boolean windowShown = false;

    public RoundCoverWindow(final CoverManager coverManager) {
        super(coverManager, R.layout.round_cover, R.id.cover_content_container);

        // These are the page classes this window can show. go() below targets RoundHomePage and
        // RoundPhonePage, and both are listed here.
        this.addPages(RoundHomePage.class,
                RoundMusicPage.class,
                RoundPhonePage.class,
                CallLogPage.class,
                RoundSettingActivity.class,
                RoundContactsPage.class,
                RoundQuickDialActivity.class,
                RoundSmsActivity.class, FunctionPage.class,
                RoundLightnessPage.class, RoundCameraPage.class,
                FlashlightPage.class,
                RoundClockStylePage.class, RoundBreathLightActivity.class,
                AlbumPage.class);

        // 注册事件
        registTouchEventListener();

        // The close button is optional in the layout, and both the container and the button are
        // checked for null before the listener is attached.
        if (getContainer() != null && getContainer().findViewById(R.id.btn_round_close_coverwindow) != null) {
            getContainer().findViewById(R.id.btn_round_close_coverwindow).setOnClickListener(new CloseWindowListener(this, coverManager));
        }
    }

    public final boolean getWindowState() {
        return windowShown;
    }

    @Override
    public final WindowManager.LayoutParams getDisplayParam(WindowManager windowManager) {
        return super.getDisplayParam(windowManager);
    }

    @Override
    public final void onWindowAdded() {
        Logger.d("onWindowAdded");

        this.windowShown = true;

        if (getContainer() != null) {
            // A new CoverTouchListener is set on each add. It returns false, so touches are not
            // consumed.
            getContainer().setOnTouchListener(new CoverTouchListener(this));
        }

        // During a call the phone page opens first, otherwise the home page. The two false flags
        // match the anims and canback arguments that RoundPage.go forwards to this same go.
        if (coverManager.isCalling()) {
            go(RoundPhonePage.class, false, false);
        } else {
            go(RoundHomePage.class, false, false);
        }

        if (coverListener != null) {
            // Listeners receive 2 when the window is added; onWindowDetached sends 1.
            coverListener.onCoverStateChange(2);
        }
    }

    @Override
    public final void onWindowDetached() {
        Logger.d("onWindowDetached");

        // hideAllPanels runs before windowShown is cleared and before the listener is notified.
        this.coverManager.hideAllPanels();
        this.windowShown = false;

        if (coverListener != null) {
            coverListener.onCoverStateChange(1);
        }
    }

    public final void registTouchEventListener() {

    }

    public final void unRegistTouchEventListener() {

    }

    @Override
    public final void allPanelsIsReady() {
        // Same choice as onWindowAdded: the phone page while a call is active, the home page
        // otherwise, with both flags false.
        if (coverManager.isCalling()) {
            go(RoundPhonePage.class, false, false);
        } else {
            go(RoundHomePage.class, false, false);
        }
    }
}
