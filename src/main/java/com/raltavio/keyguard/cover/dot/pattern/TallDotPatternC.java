/*
 * Sets a 28 by 31 dot shape with 19 entries. Twelve are a run at second argument 19 for first
 * arguments 7 through 18, all with -256. The rest are four -16711681 entries and three
 * two-argument ones.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class TallDotPatternC extends DotShape {
    @Override
    public final Point getDotSize() {
        return new Point(28, 31);
    }

    @Override
    protected final void setData() {
        super.setData();
        add(7, 19, -256);
        add(8, 12, -16711681);
        // Uses the two-argument add, so unlike its neighbours this entry passes no third value;
        // (15, 12) and (17, 15) below do the same.
        add(8, 16);
        add(8, 19, -256);
        add(9, 19, -256);
        add(10, 19, -256);
        add(11, 15, -16711681);
        add(11, 19, -256);
        add(12, 13, -16711681);
        add(12, 19, -256);
        add(13, 17, -16711681);
        add(13, 19, -256);
        add(14, 19, -256);
        add(15, 12);
        add(15, 19, -256);
        add(16, 19, -256);
        add(17, 15);
        add(17, 19, -256);
        add(18, 19, -256);
    }
}
