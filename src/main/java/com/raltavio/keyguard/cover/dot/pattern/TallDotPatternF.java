/*
 * Repeats TallDotPatternE's 32 entries valued -218 on a 28 by 31 size and adds four entries valued
 * -14248961, arranged as two adjacent pairs.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class TallDotPatternF extends DotShape {
    @Override
    public final Point getDotSize() {
        return new Point(28, 31);
    }

    @Override
    protected final void setData() {
        super.setData();
        add(6, 16, -218);
        add(6, 17, -218);
        add(7, 15, -218);
        add(7, 18, -218);
        add(8, 14, -218);
        add(8, 19, -218);
        add(9, 15, -218);
        add(9, 19, -218);
        add(10, 13, -218);
        add(10, 14, -218);
        add(10, 19, -218);
        add(11, 12, -218);
        add(11, 19, -218);
        add(12, 11, -218);
        add(12, 19, -218);
        // The pair (12, 24) and (12, 25) shares a first argument and steps the second by one; (17,
        // 20) and (17, 21) further down follow the same form.
        add(12, 24, -14248961);
        add(12, 25, -14248961);
        add(13, 11, -218);
        add(13, 19, -218);
        add(14, 11, -218);
        add(14, 19, -218);
        add(15, 12, -218);
        add(15, 19, -218);
        add(16, 12, -218);
        add(16, 19, -218);
        add(17, 13, -218);
        add(17, 19, -218);
        // This pair and the one at first argument 12 are the only entries here that
        // TallDotPatternE lacks.
        add(17, 20, -14248961);
        add(17, 21, -14248961);
        add(18, 13, -218);
        add(18, 19, -218);
        add(19, 14, -218);
        add(19, 18, -218);
        add(20, 15, -218);
        add(20, 16, -218);
        add(20, 17, -218);
    }
}
