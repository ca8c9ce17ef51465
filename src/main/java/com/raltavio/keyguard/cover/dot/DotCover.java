/*
 * Hosts DotCoverPage in a cover window built from the dot_cover layout. The constructor registers
 * the page class, and go shows it both once all panels are ready and every time the window is
 * added. Each add also installs a DotTouchListener on the container, if there is one. Detaching
 * the window hides all panels through the cover manager.
 */
package com.raltavio.keyguard.cover.dot;

import android.view.WindowManager;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverManager;
import com.raltavio.keyguard.cover.CoverWindow;

public final class DotCover extends CoverWindow
{
    public DotCover(CoverManager manager)
    {
        super(manager, R.layout.dot_cover, R.id.cover_content_container);
        addPages(DotCoverPage.class);
    }

    @Override
    public final void allPanelsIsReady()
    {
        go(DotCoverPage.class, false, false);
    }

    @Override
    public final WindowManager.LayoutParams getDisplayParam(WindowManager windowManager) {
        return super.getDisplayParam(windowManager);
    }

    @Override
    public final void onWindowAdded()
    {
        if (getContainer() != null)
            getContainer().setOnTouchListener(new DotTouchListener(this));
        this.coverManager.isCalling();
        go(DotCoverPage.class, false, false);
    }

    @Override
    public final void onWindowDetached() {
        this.coverManager.hideAllPanels();
    }
}
