/*
 * DotCoverPage fills these fields in onViewCreated. The number, button and name views are looked
 * up only when panel is found.
 */
package com.raltavio.keyguard.cover.dot;

import android.view.View;
import android.view.ViewGroup;

/**
 * DotCoverPage的来电面板
 */
public final class PhonePanel extends DotPanel {
    public ViewGroup panel;
    public DotPhoneNumberView numberView;
    public DotImage callButton;
    public DotPhoneNameView nameView;

    @Override
    public final View getPanelView() {
        return this.panel;
    }
}
