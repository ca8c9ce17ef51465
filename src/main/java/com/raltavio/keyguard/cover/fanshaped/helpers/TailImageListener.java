/*
 * Time-result listener that uses only the third and fourth of the four values, setting them as
 * drawables on HomePage2's left and right tail images and ignoring the first two.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import com.raltavio.common.utils.TimeResultListener;

final class TailImageListener implements TimeResultListener {

    final HomePage2 phoneCover;

    TailImageListener(HomePage2 phoneCover) {
        this.phoneCover = phoneCover;
    }

    @Override
    public final void onGetTimeResult(int len1, int len2, int len3, int len4) {
        phoneCover.leftTailImage.setImageResource(len3);
        phoneCover.rightTailImage.setImageResource(len4);
    }
}
