/*
 * Runs on the DrawThread each tick: stores the tick's offset in the view, lets calcOffset2 wrap it
 * when the text has scrolled past, then asks for a redraw.
 */
package com.raltavio.keyguard.cover.fanshaped.widget;

final class CircleTextViewDrawCallback implements NotifyDrawCallback {

    // 四分之一周长
    final double circleLength;
    final CircleTextView view;
    final int offset;

    CircleTextViewDrawCallback(final CircleTextView paramCircleTextView, double paramInt, int paramDouble) {
        view = paramCircleTextView;
        circleLength = paramInt;
        offset = paramDouble;
    }

    @Override
    public void onNotifyDraw(int value) {
        view.textOffset = value;
        view.calcOffset2(circleLength, offset);
        view.postInvalidate();
    }
}
