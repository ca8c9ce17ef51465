/*
 * Declares a 5 by 10 dot shape and fills it with 17 add calls in setData. Each first argument is 0
 * to 3 and each second is 0 to 9, so every point fits inside getDotSize.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;

import com.raltavio.keyguard.cover.dot.DotShape;

public final class PatternFiveByTenCompact extends DotShape {
    @Override
    public final Point getDotSize() {
        return new Point(5, 10);
    }

    @Override
    protected final void setData() {
        super.setData();
        add(0, 1);
        add(0, 2);
        add(0, 3);
        add(1, 0);
        add(1, 4);
        add(1, 9);
        add(2, 0);
        add(2, 4);
        add(2, 9);
        add(3, 1);
        add(3, 2);
        add(3, 3);
        add(3, 4);
        add(3, 5);
        add(3, 6);
        add(3, 7);
        add(3, 8);
    }
}
