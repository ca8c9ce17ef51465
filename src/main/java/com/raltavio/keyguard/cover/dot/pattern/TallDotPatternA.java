/*
 * Defines a fixed tall dot shape on a 28 by 31 size. setData runs the base setup, then adds 32
 * entries that all carry the same third value, -256.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class TallDotPatternA extends DotShape {
    @Override
    public final Point getDotSize() {
        return new Point(28, 31);
    }

    @Override
    protected final void setData() {
        super.setData();
        // Entries are ordered by first argument, then by second. First arguments run from 6 to 20
        // and second ones from 11 to 19, inside the 28 and 31 from getDotSize.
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
        add(13, 11, -256);
        add(13, 19, -256);
        add(14, 11, -256);
        add(14, 19, -256);
        add(15, 12, -256);
        add(15, 19, -256);
        add(16, 12, -256);
        add(16, 19, -256);
        add(17, 13, -256);
        add(17, 19, -256);
        add(18, 13, -256);
        add(18, 19, -256);
        add(19, 14, -256);
        add(19, 18, -256);
        add(20, 15, -256);
        add(20, 16, -256);
        add(20, 17, -256);
    }
}
