/*
 * Describes a 5-by-10 dot shape whose setData runs the base setData and then adds thirteen
 * positions.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class DotPattern5x10B extends DotShape {

	@Override
	public final Point getDotSize() {
		return new Point(5, 10);
	}

	@Override
	protected final void setData() {
		super.setData();
        // The first argument never reaches 4, although the width of 5 from getDotSize would allow
        // it.
        add(0, 5);
        add(0, 6);
        add(0, 7);
        add(0, 8);
        add(1, 0);
        add(1, 4);
        add(1, 9);
        add(2, 0);
        add(2, 4);
        add(2, 9);
        add(3, 1);
        add(3, 2);
        add(3, 3);
	}
}
