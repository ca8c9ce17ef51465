/*
 * Builds the same 32 entries as TallDotPatternA, all with third value -256, and adds 16 more whose
 * third value is -65536, on the same 28 by 31 size.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class TallDotPatternB extends DotShape {
    @Override
    public final Point getDotSize() {
        return new Point(28, 31);
    }

    @Override
    protected final void setData() {
        super.setData();
        add(6, 16, -256);
        add(6, 17, -256);
        add(7, 15, -256);
        add(7, 18, -256);
        add(8, 14, -256);
        add(8, 19, -256);
        add(9, 15, -256);
        add(9, 19, -256);
        add(10, 13, -256);
        add(10, 14, -256);
        add(10, 19, -256);
        add(11, 12, -256);
        add(11, 19, -256);
        add(12, 11, -256);
        add(12, 19, -256);
        // The -65536 entries are placed among the shared ones by first argument, then second.
        // Comparing the list against TallDotPatternA in order therefore shows only the added
        // entries, which span first arguments 13 to 23 and second ones 6 to 13.
        add(13, 8, -65536);
        add(13, 11, -256);
        add(13, 19, -256);
        add(14, 9, -65536);
        add(14, 11, -256);
        add(14, 19, -256);
        add(15, 10, -65536);
        add(15, 12, -256);
        add(15, 19, -256);
        add(16, 9, -65536);
        add(16, 12, -256);
        add(16, 19, -256);
        add(17, 6, -65536);
        add(17, 7, -65536);
        add(17, 9, -65536);
        add(17, 13, -256);
        add(17, 19, -256);
        add(18, 9, -65536);
        add(18, 13, -256);
        add(18, 19, -256);
        add(19, 10, -65536);
        add(19, 14, -256);
        add(19, 18, -256);
        add(20, 9, -65536);
        add(20, 11, -65536);
        add(20, 12, -65536);
        add(20, 13, -65536);
        add(20, 15, -256);
        add(20, 16, -256);
        add(20, 17, -256);
        // These three entries, (21, 8), (22, 12) and (23, 12), lie past first argument 20, where
        // the 32 shared entries end.
        add(21, 8, -65536);
        add(22, 12, -65536);
        add(23, 12, -65536);
    }
}
