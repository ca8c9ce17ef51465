/*
 * Builds the fan-shaped cover window from its layout, registers the seven rotating pages it can
 * switch between, and picks which page shows at each lifecycle step. The constructor wires the
 * close button so that a click hides the window through the cover manager. When the window is
 * added it shows the phone page during a call and the second home page otherwise, both without
 * animation. When the window is detached it has the manager hide every panel.
 */
package com.raltavio.keyguard.cover.fanshaped;

import android.view.WindowManager;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.CoverManager;
import com.raltavio.keyguard.cover.CoverWindow;
import com.raltavio.keyguard.cover.fanshaped.helpers.FlashlightPage;
import com.raltavio.keyguard.cover.fanshaped.helpers.HomePage;
import com.raltavio.keyguard.cover.fanshaped.helpers.HomePage2;
import com.raltavio.keyguard.cover.fanshaped.helpers.MusicPage;
import com.raltavio.keyguard.cover.fanshaped.helpers.PhonePage;
import com.raltavio.keyguard.cover.fanshaped.helpers.QuickDialPage;
import com.raltavio.keyguard.cover.fanshaped.helpers.SmsPage;

public final class FanShapedWindow extends CoverWindow {
    public FanShapedWindow(CoverManager cm) {
        super(cm, R.layout.fanshaped_cover, R.id.cover_content_container);
        addPages(FlashlightPage.class, PhonePage.class, MusicPage.class, SmsPage.class, QuickDialPage.class, HomePage.class, HomePage2.class);
        // The close button is wired only if the container exists and the layout holds that button,
        // so a layout without it still builds without error.
        if (getContainer() != null && getContainer().findViewById(R.id.btn_fanshape_close_coverwindow) != null) {
            getContainer().findViewById(R.id.btn_fanshape_close_coverwindow).setOnClickListener(
                    new CloseClickListener(FanShapedWindow.this, cm));
        }
    }

    @Override
    public void allPanelsIsReady() {
        go(HomePage2.class, false, false);
    }

    @Override
    public WindowManager.LayoutParams getDisplayParam(WindowManager wm) {
        return super.getDisplayParam(wm);
    }

    @Override
    public void onWindowAdded() {
        Logger.d("onWindowAdded");
        if (getContainer() != null) {
            getContainer().setOnTouchListener(new EmptyTouchListener(FanShapedWindow.this));
        }
        if (coverManager.isCalling())
            go(PhonePage.class, false, false);
        else
            go(HomePage2.class, false, false);
    }

    @Override
    public void onWindowDetached() {
        Logger.d("onWindowDetached");
        coverManager.hideAllPanels();
    }
}
