/*
 * Defines a small dot shape: getDotSize returns a 4 by 6 Point, and setData adds five entries
 * after the base class setup has run.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class SmallDotPattern extends DotShape {
    @Override
    public final Point getDotSize() {
        return new Point(4, 6);
    }

    @Override
    protected final void setData() {
        super.setData();
        // First arguments stay at 1 or 2 and second ones at 0 to 4, below the 4 and 6 from
        // getDotSize.
        add(1, 0);
        add(1, 4);
        add(2, 1);
        add(2, 2);
        add(2, 3);
    }
}
