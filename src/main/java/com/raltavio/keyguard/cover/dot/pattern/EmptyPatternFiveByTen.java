/*
 * Declares a 5 by 10 dot shape whose setData makes no add calls and only runs the base class's
 * setData.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;

import com.raltavio.keyguard.cover.dot.DotShape;

public final class EmptyPatternFiveByTen extends DotShape {
    @Override
    public final Point getDotSize() {
        return new Point(5, 10);
    }

    @Override
    protected final void setData() {
        super.setData();
    }
}
