/*
 * Describes a 5-by-10 dot shape whose setData runs the base setData and then adds thirteen
 * positions.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class DotPattern5x10G extends DotShape {

	@Override
	public final Point getDotSize() {
		return new Point(5, 10);
	}

	@Override
	protected final void setData() {
		super.setData();
        // First values 0 to 3 share second value 0, and first value 3 alone spans the full 0 to 9
        // that getDotSize allows.
        add(0, 0);
        add(1, 0);
        add(2, 0);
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
