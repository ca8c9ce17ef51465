/*
 * Adds five two-argument entries to TallDotPatternJ's 34 entries on the same 28 by 31 size,
 * leaving the -256 and -16711681 entries unchanged.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class TallDotPatternK extends DotShape {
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
        add(10, 17, -16711681);
        add(10, 21, -16711681);
        add(11, 12, -256);
        add(11, 18, -16711681);
        add(11, 20, -16711681);
        add(12, 11, -256);
        add(12, 19, -16711681);
        add(13, 11, -256);
        add(13, 18, -16711681);
        add(13, 20, -16711681);
        add(14, 11, -256);
        add(14, 17, -16711681);
        add(14, 21, -16711681);
        add(15, 12, -256);
        add(16, 12, -256);
        add(17, 13, -256);
        add(17, 19, -256);
        // The five two-argument entries form a smaller diagonal group around (18, 22). It holds
        // the four corners at offset one, such as (17, 21) and (19, 23), plus the centre itself.
        add(17, 21);
        add(17, 23);
        add(18, 13, -256);
        add(18, 19, -256);
        // The centre (18, 22) comes after (18, 19) to keep the entries at first argument 18 in
        // rising order of second argument.
        add(18, 22);
        add(19, 14, -256);
        add(19, 18, -256);
        add(19, 21);
        add(19, 23);
        add(20, 15, -256);
        add(20, 16, -256);
        add(20, 17, -256);
    }
}
