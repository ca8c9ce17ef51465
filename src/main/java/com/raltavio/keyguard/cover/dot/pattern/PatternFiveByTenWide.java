/*
 * Declares a 5 by 10 dot shape filled by 20 two-argument add calls, with first values 0 to 3 and
 * second values 0 to 9.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;

import com.raltavio.keyguard.cover.dot.DotShape;

public final class PatternFiveByTenWide extends DotShape {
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
        // Column 0 also gets 5 to 8 here, and column 3 skips 4, unlike the compact 5 by 10 shape.
        add(0, 5);
        add(0, 6);
        add(0, 7);
        add(0, 8);
        add(1, 0);
        add(1, 4);
        add(1, 9);
        add(2, 0);
        add(2, 4);
        add(2, 9);
        add(3, 1);
        add(3, 2);
        add(3, 3);
        add(3, 5);
        add(3, 6);
        add(3, 7);
        add(3, 8);
    }
}
