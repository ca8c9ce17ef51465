/*
 * Defines a wide dot shape whose getDotSize returns 28 by 14, filled only through the two-argument
 * add, so no entry passes a third value. First arguments run from 1 to 26 and second ones from 2
 * to 12, both below the returned size.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class WideDotPatternA extends DotShape {
    @Override
    public final Point getDotSize() {
        return new Point(28, 14);
    }

    @Override
    protected final void setData() {
        super.setData();
        // No entry uses first argument 9, 13 or 19. The list therefore falls into four groups,
        // covering first arguments 1 to 8, 10 to 12, 14 to 18 and 20 to 26, with an unused value
        // between each.
        add(1, 4);
        add(1, 11);
        add(2, 2);
        add(2, 4);
        add(2, 5);
        add(2, 6);
        add(2, 7);
        add(2, 8);
        add(2, 9);
        add(2, 10);
        add(2, 11);
        add(3, 12);
        add(4, 2);
        add(4, 5);
        add(4, 6);
        add(4, 7);
        add(4, 8);
        add(4, 9);
        add(4, 10);
        add(4, 12);
        add(5, 2);
        add(5, 3);
        add(5, 5);
        add(5, 7);
        add(5, 9);
        add(5, 12);
        add(6, 2);
        add(6, 5);
        add(6, 6);
        add(6, 7);
        add(6, 8);
        add(6, 9);
        add(6, 10);
        add(6, 12);
        add(7, 2);
        add(7, 3);
        add(7, 4);
        add(7, 5);
        add(7, 7);
        add(7, 9);
        add(7, 12);
        add(8, 2);
        add(8, 5);
        add(8, 6);
        add(8, 7);
        add(8, 8);
        add(8, 9);
        add(8, 10);
        add(8, 12);
        // First argument 9 has no entries, so this group of 10 to 12 starts after a gap.
        add(10, 4);
        add(11, 2);
        add(11, 4);
        add(11, 5);
        add(11, 6);
        add(11, 7);
        add(11, 8);
        add(11, 9);
        add(11, 10);
        add(11, 11);
        add(11, 12);
        add(12, 12);
        // First argument 13 is skipped as well, and this group runs from 14 to 18.
        add(14, 2);
        add(14, 4);
        add(14, 7);
        add(14, 8);
        add(14, 9);
        add(14, 10);
        add(14, 11);
        add(14, 12);
        add(15, 2);
        add(15, 4);
        add(15, 7);
        add(15, 12);
        add(16, 2);
        add(16, 3);
        add(16, 4);
        add(16, 5);
        add(16, 6);
        add(16, 7);
        add(16, 12);
        add(17, 2);
        add(17, 4);
        add(17, 7);
        add(17, 12);
        add(18, 2);
        add(18, 4);
        add(18, 7);
        add(18, 8);
        add(18, 9);
        add(18, 10);
        add(18, 11);
        add(18, 12);
        // After a gap at 19, the last group has full runs at first arguments 20, 23 and 26. These
        // are joined only by entries at second arguments 4 and 9 for first arguments 21, 22, 24
        // and 25.
        add(20, 4);
        add(20, 5);
        add(20, 6);
        add(20, 7);
        add(20, 8);
        add(20, 9);
        add(21, 4);
        add(21, 9);
        add(22, 4);
        add(22, 9);
        add(23, 2);
        add(23, 3);
        add(23, 4);
        add(23, 5);
        add(23, 6);
        add(23, 7);
        add(23, 8);
        add(23, 9);
        add(23, 10);
        add(23, 11);
        add(23, 12);
        add(24, 4);
        add(24, 9);
        add(25, 4);
        add(25, 9);
        add(26, 4);
        add(26, 5);
        add(26, 6);
        add(26, 7);
        add(26, 8);
        add(26, 9);
    }
}
