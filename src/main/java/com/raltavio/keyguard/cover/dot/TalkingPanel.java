/*
 * DotCoverPage binds these in onViewCreated. updatePhonePanel fills talkingIndicator and plays
 * answerButton according to callState.
 */
package com.raltavio.keyguard.cover.dot;

import android.view.View;
import android.view.ViewGroup;

/**
 * DotCoverPage的通话中面板
 */
public final class TalkingPanel extends DotPanel
{
    public ViewGroup panel;
    public DotImage talkingIndicator;
    public DotImage answerButton;

    @Override
    public final View getPanelView()
    {
        return this.panel;
    }
}
