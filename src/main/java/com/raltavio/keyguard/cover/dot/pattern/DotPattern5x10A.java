/*
 * Describes a 5-by-10 dot shape: getDotSize gives the grid size, and setData runs the base setData
 * and then adds twenty positions.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class DotPattern5x10A extends DotShape {

	@Override
	public final Point getDotSize() {
		return new Point(5, 10);
	}

	@Override
	protected final void setData() {
		super.setData();
        // First arguments span 0 to 3 and second ones 0 to 9, so each pair stays below the 5 and
        // 10 that getDotSize reports.
        add(0,  1);
        add(0,  2);
        add(0,  3);
        add(0,  4);
        add(0,  5);
        add(0,  6);
        add(0,  7);
        add(0,  8);
        add(1,  0);
        add(1,  9);
        add(2,  0);
        add(2,  9);
        add(3,  1);
        add(3,  2);
        add(3,  3);
        add(3,  4);
        add(3,  5);
        add(3,  6);
        add(3,  7);
        add(3,  8);
	}
}
