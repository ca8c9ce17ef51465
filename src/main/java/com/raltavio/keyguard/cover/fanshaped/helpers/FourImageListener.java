/*
 * Time-result listener that takes the four drawable ids it receives and sets them, in order, on a
 * HomePage's hour-tens, hour-ones, minute-tens and minute-ones image views.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import com.raltavio.common.utils.TimeResultListener;

final class FourImageListener implements TimeResultListener {
    final HomePage cover;

    FourImageListener(HomePage cover) {
        this.cover = cover;
    }

    @Override
    public final void onGetTimeResult(int len1, int len2, int len3, int len4) {
        cover.hourTensImage.setImageResource(len1);
        cover.hourOnesImage.setImageResource(len2);
        cover.minuteTensImage.setImageResource(len3);
        cover.minuteOnesImage.setImageResource(len4);
    }
}
