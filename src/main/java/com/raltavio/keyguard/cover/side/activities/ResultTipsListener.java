package com.raltavio.keyguard.cover.side.activities;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.call.CallResultCallback;

/**
 * Turns the call result code into text through CallHelper and shows it as a one-second tip on the
 * quick-dial panel.
 */
final class ResultTipsListener implements CallResultCallback {
    final SideQuickDialPanel panel;

    ResultTipsListener(SideQuickDialPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onResult(int result) {
        String resultText = CallHelper.getResultStrByResult(panel.getContext(), result);
        panel.showTips(resultText);
    }
}
