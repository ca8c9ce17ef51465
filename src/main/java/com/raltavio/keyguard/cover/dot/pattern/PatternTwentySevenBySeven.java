/*
 * Declares a 27 by 7 dot shape filled by 83 two-argument add calls, with first values 2 to 25 and
 * second values 0 to 6. The points form separate groups of columns, split by the empty columns 5,
 * 7, 11, 14, 16 and 21; columns 0, 1 and 26 are empty too.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;

import com.raltavio.keyguard.cover.dot.DotShape;

public final class PatternTwentySevenBySeven extends DotShape {
    @Override
    public final Point getDotSize() {
        return new Point(27, 7);
    }

    @Override
    protected final void setData() {
        super.setData();
        // Columns 2, 6, 12, 15, 17 and 20 are each filled from 0 to 6, with seven calls per
        // column.
        add(2, 0);
        add(2, 1);
        add(2, 2);
        add(2, 3);
        add(2, 4);
        add(2, 5);
        add(2, 6);
        add(3, 0);
        add(3, 6);
        add(4, 1);
        add(4, 2);
        add(4, 3);
        add(4, 4);
        add(4, 5);
        add(6, 0);
        add(6, 1);
        add(6, 2);
        add(6, 3);
        add(6, 4);
        add(6, 5);
        add(6, 6);
        add(8, 1);
        add(8, 2);
        add(8, 3);
        add(8, 4);
        add(8, 5);
        add(8, 6);
        add(9, 0);
        add(9, 3);
        add(10, 1);
        add(10, 2);
        add(10, 3);
        add(10, 4);
        add(10, 5);
        add(10, 6);
        add(12, 0);
        add(12, 1);
        add(12, 2);
        add(12, 3);
        add(12, 4);
        add(12, 5);
        add(12, 6);
        add(13, 6);
        add(15, 0);
        add(15, 1);
        add(15, 2);
        add(15, 3);
        add(15, 4);
        add(15, 5);
        add(15, 6);
        add(17, 0);
        add(17, 1);
        add(17, 2);
        add(17, 3);
        add(17, 4);
        add(17, 5);
        add(17, 6);
        // Columns 18 and 19 step diagonally, taking 2 and 3 and then 4 and 5, between the full
        // columns 17 and 20.
        add(18, 2);
        add(18, 3);
        add(19, 4);
        add(19, 5);
        add(20, 0);
        add(20, 1);
        add(20, 2);
        add(20, 3);
        add(20, 4);
        add(20, 5);
        add(20, 6);
        add(22, 1);
        add(22, 2);
        add(22, 3);
        add(22, 4);
        add(22, 5);
        add(23, 0);
        add(23, 6);
        add(24, 0);
        add(24, 3);
        add(24, 6);
        add(25, 1);
        add(25, 3);
        add(25, 4);
        add(25, 5);
        add(25, 6);
    }
}
