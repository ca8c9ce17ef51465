/*
 * Describes a 5-by-10 dot shape whose setData runs the base setData and then adds seventeen
 * positions.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class DotPattern5x10D extends DotShape {

	@Override
	public final Point getDotSize() {
		return new Point(5, 10);
	}

	@Override
	protected final void setData() {
		super.setData();
        // First value 0 takes second values 0 to 4, and first value 3 takes the full 0 to 9; first
        // values 1 and 2 appear only with second value 5.
        add(0, 0);
        add(0, 1);
        add(0, 2);
        add(0, 3);
        add(0, 4);
        add(1, 5);
        add(2, 5);
        add(3, 0);
        add(3, 1);
        add(3, 2);
        add(3, 3);
        add(3, 4);
        add(3, 5);
        add(3, 6);
        add(3, 7);
        add(3, 8);
        add(3, 9);
	}
}
