/*
 * Declares a 2 by 10 dot shape with four add calls, all at first value 0; second value 5 is
 * skipped between 3, 4 and 6, 7.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;

import com.raltavio.keyguard.cover.dot.DotShape;

public final class PatternTwoByTen extends DotShape {
    @Override
    public final Point getDotSize() {
        return new Point(2, 10);
    }

    @Override
    protected final void setData() {
        super.setData();
        add(0, 3);
        add(0, 4);
        add(0, 6);
        add(0, 7);
    }
}
