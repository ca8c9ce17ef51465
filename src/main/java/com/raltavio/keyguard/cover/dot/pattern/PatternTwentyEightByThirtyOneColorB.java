/*
 * Declares a 28 by 31 dot shape with 78 add calls in four groups set by the third argument:
 * two-argument calls, -65536, -256 and -16711936. The calls run in ascending first value, so the
 * groups are interleaved in the listing. All points fall within first values 3 to 24 and second
 * values 11 to 24.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;

import com.raltavio.keyguard.cover.dot.DotShape;

public final class PatternTwentyEightByThirtyOneColorB extends DotShape {
    @Override
    public final Point getDotSize() {
        return new Point(28, 31);
    }

    @Override
    protected final void setData() {
        super.setData();
        // The two-argument points span first values 3 to 12 and second values 14 to 17.
        add(3, 15);
        add(3, 16);
        add(3, 17);
        add(4, 14);
        add(4, 17);
        add(5, 11, -65536);
        add(5, 12, -65536);
        add(5, 13, -65536);
        add(5, 14);
        add(5, 17);
        add(6, 11, -65536);
        add(6, 12, -65536);
        add(6, 14);
        add(6, 16);
        add(7, 11, -65536);
        add(7, 13, -65536);
        add(7, 14);
        add(7, 16);
        add(8, 13, -65536);
        add(8, 14);
        add(8, 16);
        add(9, 12, -65536);
        add(9, 14);
        add(9, 16);
        add(10, 11, -65536);
        add(10, 14);
        add(10, 17);
        // The -256 points form one diagonal of eight, from (10, 21) to (17, 14); each step adds 1
        // to the first value and takes 1 from the second.
        add(10, 21, -256);
        add(11, 14);
        add(11, 17);
        add(11, 20, -256);
        add(12, 15);
        add(12, 16);
        add(12, 17);
        add(12, 19, -256);
        add(13, 18, -256);
        add(14, 17, -256);
        add(15, 16, -256);
        // The -16711936 points outline the box from (15, 18) to (24, 24), with full edges at first
        // values 15 and 24 and second values 18 and 24, plus a few inner points.
        add(15, 18, -16711936);
        add(15, 19, -16711936);
        add(15, 20, -16711936);
        add(15, 21, -16711936);
        add(15, 22, -16711936);
        add(15, 23, -16711936);
        add(15, 24, -16711936);
        add(16, 15, -256);
        add(16, 18, -16711936);
        add(16, 19, -16711936);
        add(16, 24, -16711936);
        add(17, 14, -256);
        add(17, 18, -16711936);
        add(17, 20, -16711936);
        add(17, 24, -16711936);
        add(18, 18, -16711936);
        add(18, 21, -16711936);
        add(18, 24, -16711936);
        add(19, 18, -16711936);
        add(19, 21, -16711936);
        add(19, 24, -16711936);
        add(20, 18, -16711936);
        add(20, 21, -16711936);
        add(20, 24, -16711936);
        add(21, 18, -16711936);
        add(21, 21, -16711936);
        add(21, 24, -16711936);
        add(22, 18, -16711936);
        add(22, 20, -16711936);
        add(22, 24, -16711936);
        add(23, 18, -16711936);
        add(23, 19, -16711936);
        add(23, 24, -16711936);
        add(24, 18, -16711936);
        add(24, 19, -16711936);
        add(24, 20, -16711936);
        add(24, 21, -16711936);
        add(24, 22, -16711936);
        add(24, 23, -16711936);
        add(24, 24, -16711936);
    }
}
