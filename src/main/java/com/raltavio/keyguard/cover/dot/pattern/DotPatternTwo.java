/*
 * Builds a fixed picture of colored cells with add calls after the inherited setup, and reports
 * its size as a new Point of 28 and 31. A yellow frame over first arguments 9 to 19 and second
 * arguments 15 to 23 holds three cyan bars, and a small yellow tab sticks out past the right wall
 * in rows 13 to 15.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;

import com.raltavio.keyguard.cover.dot.DotShape;

public final class DotPatternTwo extends DotShape {

	@Override
	public final Point getDotSize() {
		return new Point(28, 31);
	}

	@Override
	protected final void setData() {
		super.setData();

		int yellow = 0xFFFFFF00;
		int cyan = 0xFF4DFFFF;

		// Rows 9 and 19 are the full top and bottom edges, nine cells each from 15 to 23.
		add(9, 15, yellow);
		add(9, 16, yellow);
		add(9, 17, yellow);
		add(9, 18, yellow);
		add(9, 19, yellow);
		add(9, 20, yellow);
		add(9, 21, yellow);
		add(9, 22, yellow);
		add(9, 23, yellow);

		add(10, 15, yellow);
		add(10, 23, yellow);

		add(11, 15, yellow);
		add(11, 23, yellow);

		add(12, 15, yellow);
		// The cyan bars sit at 17, 19 and 21, one column apart, in rows 12 to 16.
		add(12, 17, cyan);
		add(12, 19, cyan);
		add(12, 21, cyan);
		add(12, 23, yellow);

		add(13, 15, yellow);
		add(13, 17, cyan);
		add(13, 19, cyan);
		add(13, 21, cyan);
		add(13, 23, yellow);
		// Row 13 extends the wall out to 25, row 14 puts a single yellow cell at 24, and row 15
		// returns to 23.
		add(13, 24, yellow);
		add(13, 25, yellow);

		add(14, 15, yellow);
		add(14, 17, cyan);
		add(14, 19, cyan);
		add(14, 21, cyan);
		add(14, 24, yellow);

		add(15, 15, yellow);
		add(15, 17, cyan);
		add(15, 19, cyan);
		add(15, 21, cyan);
		add(15, 23, yellow);

		add(16, 15, yellow);
		add(16, 17, cyan);
		add(16, 19, cyan);
		add(16, 21, cyan);
		add(16, 23, yellow);

		add(17, 15, yellow);
		add(17, 23, yellow);

		add(18, 15, yellow);
		add(18, 23, yellow);

		add(19, 15, yellow);
		add(19, 16, yellow);
		add(19, 17, yellow);
		add(19, 18, yellow);
		add(19, 19, yellow);
		add(19, 20, yellow);
		add(19, 21, yellow);
		add(19, 22, yellow);
		add(19, 23, yellow);
	}
}
