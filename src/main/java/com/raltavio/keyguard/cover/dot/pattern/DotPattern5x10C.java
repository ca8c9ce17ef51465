/*
 * Describes a 5-by-10 dot shape; setData runs the base setData before adding its fifteen
 * positions.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class DotPattern5x10C extends DotShape {

	@Override
	public final Point getDotSize() {
		return new Point(5, 10);
	}

	@Override
	protected final void setData() {
		super.setData();
        // Every pair keeps its first value within 0 to 3 and its second within 0 to 9, inside the
        // 5 by 10 of getDotSize.
        add(0, 0);
        add(0, 9);
        add(1, 0);
        add(1, 4);
        add(1, 9);
        add(2, 0);
        add(2, 4);
        add(2, 9);
        add(3, 1);
        add(3, 2);
        add(3, 3);
        add(3, 5);
        add(3, 6);
        add(3, 7);
        add(3, 8);
	}
}
