/*
 * Declares a 9 by 4 dot shape with no add calls; setData only runs the base class's setData.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;

import com.raltavio.keyguard.cover.dot.DotShape;

public final class EmptyPatternNineByFour extends DotShape {
    @Override
    public final Point getDotSize() {
        return new Point(9, 4);
    }

    @Override
    protected final void setData() {
        super.setData();
    }
}
