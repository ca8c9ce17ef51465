/*
 * Fills a 28 by 31 dot shape with a rectangular outline of -256 entries and 11 entries valued
 * -2555904 inside it. The outline covers second arguments 16 to 25 at first arguments 7 and 22. It
 * also covers the two edges, 16 and 25, for every first argument from 8 to 21.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class TallDotPatternD extends DotShape {
    @Override
    public final Point getDotSize() {
        return new Point(28, 31);
    }

    @Override
    protected final void setData() {
        super.setData();
        // Two short runs at first arguments 5 and 6 span second arguments 19 to 22 and come before
        // the outline's first argument of 7.
        add(5, 19, -256);
        add(5, 20, -256);
        add(5, 21, -256);
        add(5, 22, -256);
        add(6, 19, -256);
        add(6, 20, -256);
        add(6, 21, -256);
        add(6, 22, -256);
        add(7, 16, -256);
        add(7, 17, -256);
        add(7, 18, -256);
        add(7, 19, -256);
        add(7, 20, -256);
        add(7, 21, -256);
        add(7, 22, -256);
        add(7, 23, -256);
        add(7, 24, -256);
        add(7, 25, -256);
        add(8, 16, -256);
        add(8, 25, -256);
        add(9, 16, -256);
        add(9, 25, -256);
        add(10, 16, -256);
        add(10, 25, -256);
        add(11, 16, -256);
        // The -2555904 entries lie strictly within the outline, with first arguments 11 to 18 and
        // second ones 19 to 22, so none shares a pair with a -256 entry.
        add(11, 22, -2555904);
        add(11, 25, -256);
        add(12, 16, -256);
        add(12, 21, -2555904);
        add(12, 25, -256);
        add(13, 16, -256);
        add(13, 20, -2555904);
        add(13, 25, -256);
        add(14, 16, -256);
        add(14, 19, -2555904);
        add(14, 20, -2555904);
        add(14, 21, -2555904);
        add(14, 25, -256);
        add(15, 16, -256);
        add(15, 21, -2555904);
        add(15, 22, -2555904);
        add(15, 25, -256);
        add(16, 16, -256);
        add(16, 21, -2555904);
        add(16, 25, -256);
        add(17, 16, -256);
        add(17, 20, -2555904);
        add(17, 25, -256);
        add(18, 16, -256);
        add(18, 19, -2555904);
        add(18, 25, -256);
        add(19, 16, -256);
        add(19, 25, -256);
        add(20, 16, -256);
        add(20, 25, -256);
        add(21, 16, -256);
        add(21, 25, -256);
        add(22, 16, -256);
        add(22, 17, -256);
        add(22, 18, -256);
        add(22, 19, -256);
        add(22, 20, -256);
        add(22, 21, -256);
        add(22, 22, -256);
        add(22, 23, -256);
        add(22, 24, -256);
        add(22, 25, -256);
    }
}
