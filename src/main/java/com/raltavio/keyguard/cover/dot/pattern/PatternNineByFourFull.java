/*
 * Declares a 9 by 4 dot shape with 22 add calls that leave first value 3 empty. It adds the same
 * points as the Alt 9 by 4 shape, plus (2, 3).
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;

import com.raltavio.keyguard.cover.dot.DotShape;

public final class PatternNineByFourFull extends DotShape {
    @Override
    public final Point getDotSize() {
        return new Point(9, 4);
    }

    @Override
    protected final void setData() {
        super.setData();
        add(0, 0);
        add(0, 1);
        add(0, 2);
        add(0, 3);
        add(1, 0);
        add(1, 2);
        add(2, 0);
        add(2, 1);
        add(2, 2);
        // This is the one point missing from the Alt 9 by 4 shape, and it fills first value 2 from
        // 0 to 3.
        add(2, 3);
        add(4, 0);
        add(4, 1);
        add(4, 2);
        add(4, 3);
        add(5, 0);
        add(6, 1);
        add(6, 2);
        add(7, 0);
        add(8, 0);
        add(8, 1);
        add(8, 2);
        add(8, 3);
    }
}
