/*
 * Declares a 28 by 31 dot shape that holds every point of the plain 28 by 31 shape plus 15 points
 * added with third argument -256, making 94 add calls. Both parts stay mirror-symmetric about
 * first value 14, for example (5, 9) pairs with (23, 9).
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;

import com.raltavio.keyguard.cover.dot.DotShape;

public final class PatternTwentyEightByThirtyOneColorA extends DotShape {
    @Override
    public final Point getDotSize() {
        return new Point(28, 31);
    }

    @Override
    protected final void setData() {
        super.setData();
        // The -256 points sit at second values 8 to 13, below 15, where the shared points start,
        // so none of them lands on a shared point.
        add(5, 9, -256);
        add(7, 11, -256);
        add(8, 15);
        add(8, 16);
        add(9, 13, -256);
        add(9, 15);
        add(9, 16);
        add(9, 18);
        add(10, 15);
        add(10, 16);
        add(10, 18);
        add(10, 19);
        add(11, 8, -256);
        add(11, 10, -256);
        add(11, 12, -256);
        add(11, 15);
        add(11, 16);
        add(11, 18);
        add(11, 19);
        add(11, 20);
        add(12, 15);
        add(12, 16);
        add(12, 18);
        add(12, 19);
        add(12, 20);
        add(12, 21);
        add(13, 15);
        add(13, 16);
        add(13, 18);
        add(13, 19);
        add(13, 20);
        add(13, 21);
        add(13, 22);
        add(13, 23);
        add(13, 24);
        add(13, 25);
        add(13, 26);
        add(13, 27);
        add(13, 28);
        add(14, 8, -256);
        add(14, 10, -256);
        add(14, 12, -256);
        add(14, 15);
        add(14, 16);
        add(14, 18);
        add(14, 19);
        add(14, 20);
        add(14, 21);
        add(14, 22);
        add(14, 23);
        add(14, 24);
        // The two points that take -16777216 in the plain shape take -5111808 here; the other
        // shared points keep the two-argument add.
        add(14, 25, -5111808);
        add(14, 26, -5111808);
        add(14, 27);
        add(14, 28);
        add(15, 15);
        add(15, 16);
        add(15, 18);
        add(15, 19);
        add(15, 20);
        add(15, 21);
        add(15, 22);
        add(15, 23);
        add(15, 24);
        add(15, 25);
        add(15, 26);
        add(15, 27);
        add(15, 28);
        add(16, 15);
        add(16, 16);
        add(16, 18);
        add(16, 19);
        add(16, 20);
        add(16, 21);
        // Columns 11, 14 and 17 each get the same three second values: 8, 10 and 12.
        add(17, 8, -256);
        add(17, 10, -256);
        add(17, 12, -256);
        add(17, 15);
        add(17, 16);
        add(17, 18);
        add(17, 19);
        add(17, 20);
        add(18, 15);
        add(18, 16);
        add(18, 18);
        add(18, 19);
        add(19, 13, -256);
        add(19, 15);
        add(19, 16);
        add(19, 18);
        add(20, 15);
        add(20, 16);
        add(21, 11, -256);
        add(23, 9, -256);
    }
}
