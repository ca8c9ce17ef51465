/*
 * Describes a 5-by-10 dot shape whose setData runs the base setData and then adds eighteen
 * positions.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class DotPattern5x10F extends DotShape {

	@Override
	public final Point getDotSize() {
		return new Point(5, 10);
	}

	@Override
	protected final void setData() {
		super.setData();
        // First value 0 takes second values 1 to 8, and first value 3 takes 5 to 8; first values 1
        // and 2 each add 0, 4 and 9.
        add(0, 1);
        add(0, 2);
        add(0, 3);
        add(0, 4);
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
        add(3, 5);
        add(3, 6);
        add(3, 7);
        add(3, 8);
	}
}
