/*
 * One-shot hook: at the first pre-draw after registration it removes itself and sets the view's
 * circle centre to the parent's measured width and height, and returning true lets that draw
 * proceed.
 */
package com.raltavio.keyguard.cover.fanshaped.widget;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class CircleTextViewPreDrawListener implements
        ViewTreeObserver.OnPreDrawListener {

    final CircleTextView view;

    CircleTextViewPreDrawListener(CircleTextView circletextview1) {
        view = circletextview1;
    }

    @Override
    public boolean onPreDraw() {

        view.getViewTreeObserver().removeOnPreDrawListener(this);

        if (view.getParent() != null) {
            view.centerX = ((ViewGroup) view.getParent()).getMeasuredWidth();
            view.centerY = ((ViewGroup) view.getParent()).getMeasuredHeight();

        }

        return true;

    }
}
