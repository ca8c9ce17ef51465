/*
 * DotCoverPage fills these public fields in onViewCreated. getPanelView returns panel, so a null
 * panel leaves DotPanel flipping only its flag.
 */
package com.raltavio.keyguard.cover.dot;

import android.view.View;
import android.view.ViewGroup;

/**
 * DotCoverPage的主面板
 */
public final class MainPanel extends DotPanel
{
    public ViewGroup panel;
    public DotClock clock;
    public DotImage mainIcon;

    @Override
    public final View getPanelView()
    {
        return this.panel;
    }
}
