/*
 * Declares a 28 by 31 dot shape whose 51 add calls all pass a third argument, either -65536 or
 * -256, so no point uses the two-argument add. The points fall within first values 6 to 21 and
 * second values 15 to 25.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;

import com.raltavio.keyguard.cover.dot.DotShape;

public final class PatternTwentyEightByThirtyOneColorC extends DotShape {
    @Override
    public final Point getDotSize() {
        return new Point(28, 31);
    }

    @Override
    protected final void setData() {
        super.setData();
        // The -256 points are mirror-symmetric about first value 13.5: (6, 22) to (6, 25) match
        // (21, 22) to (21, 25), and (7, 21) matches (20, 21).
        add(6, 22, -256);
        add(6, 23, -256);
        add(6, 24, -256);
        add(6, 25, -256);
        add(7, 21, -256);
        add(7, 25, -256);
        add(8, 20, -256);
        add(8, 25, -256);
        // The -65536 points start as a cluster at first values 9 to 11 and second values 15 to 17,
        // then run out to (13, 19) and back to (17, 15).
        add(9, 15, -65536);
        add(9, 16, -65536);
        add(9, 17, -65536);
        add(9, 20, -256);
        add(9, 25, -256);
        add(10, 15, -65536);
        add(10, 16, -65536);
        add(10, 20, -256);
        add(10, 23, -256);
        add(10, 24, -256);
        add(11, 15, -65536);
        add(11, 17, -65536);
        add(11, 20, -256);
        add(11, 22, -256);
        add(12, 18, -65536);
        add(12, 20, -256);
        add(12, 22, -256);
        add(13, 19, -65536);
        add(13, 20, -256);
        add(13, 22, -256);
        add(14, 18, -65536);
        add(14, 20, -256);
        add(14, 22, -256);
        add(15, 17, -65536);
        add(15, 20, -256);
        add(15, 22, -256);
        add(16, 16, -65536);
        add(16, 20, -256);
        add(16, 22, -256);
        add(17, 15, -65536);
        add(17, 20, -256);
        add(17, 23, -256);
        add(17, 24, -256);
        add(18, 20, -256);
        add(18, 25, -256);
        add(19, 20, -256);
        add(19, 25, -256);
        add(20, 21, -256);
        add(20, 25, -256);
        add(21, 22, -256);
        add(21, 23, -256);
        add(21, 24, -256);
        add(21, 25, -256);
    }
}
