package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class DotPattern02 extends DotShape {

	@Override
	public final Point getDotSize() {
		return new Point(5, 10);
	}

	@Override
	protected final void setData() {
		super.setData();
        // The digit 1: a stem in column 2 over all ten rows, with a flag at (1, 1). First index 4
        // stays empty, as in the other digits.
        add(1, 1);
        add(2, 0);
        add(2, 1);
        add(2, 2);
        add(2, 3);
        add(2, 4);
        add(2, 5);
        add(2, 6);
        add(2, 7);
        add(2, 8);
        add(2, 9);
	}
}
