/*
 * Time-result listener that uses only the first two of the four values, setting them as drawables
 * on HomePage2's left and right cover images and ignoring the other two.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import com.raltavio.common.utils.TimeResultListener;

final class PhoneCoverImageListener implements TimeResultListener {
    final HomePage2 phoneCover;

    PhoneCoverImageListener(HomePage2 phoneCover) {
        this.phoneCover = phoneCover;
    }

    @Override
    public final void onGetTimeResult(int len1, int len2, int len3, int len4) {
        phoneCover.leftCoverImage.setImageResource(len1);
        phoneCover.rightCoverImage.setImageResource(len2);
    }
}
