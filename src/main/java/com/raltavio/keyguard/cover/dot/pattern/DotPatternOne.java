/*
 * Builds a fixed picture of colored cells with add calls after the inherited setup, and reports
 * its size as a new Point of 28 and 31. The yellow cells form a hollow frame over first arguments
 * 7 to 22 and second arguments 16 to 25, with a four-cell tab above it. Two rows of a red value
 * fill the frame just above its closing row.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;

import com.raltavio.keyguard.cover.dot.DotShape;

public final class DotPatternOne extends DotShape {

	@Override
	public final Point getDotSize() {
		// A new Point is returned per call, so callers cannot change a shared value.
		return new Point(28, 31);
	}

	@Override
	protected final void setData() {
		// The base setup runs before the cells below are added.
		super.setData();

		int yellow = 0xFFFFFF00;
		int color = 0xFFD90000;

		// The tab covers rows 5 and 6 at 19 to 22, centered over the 16 to 25 span of the frame.
		add(5, 19, yellow);
		add(5, 20, yellow);
		add(5, 21, yellow);
		add(5, 22, yellow);

		add(6, 19, yellow);
		add(6, 20, yellow);
		add(6, 21, yellow);
		add(6, 22, yellow);

		// Row 7 is the full top edge of the frame, from 16 to 25.
		add(7, 16, yellow);
		add(7, 17, yellow);
		add(7, 18, yellow);
		add(7, 19, yellow);
		add(7, 20, yellow);
		add(7, 21, yellow);
		add(7, 22, yellow);
		add(7, 23, yellow);
		add(7, 24, yellow);
		add(7, 25, yellow);

		// Rows 8 to 19 set only the two side walls at 16 and 25, leaving 17 to 24 empty.
		add(8, 16, yellow);
		add(8, 25, yellow);

		add(9, 16, yellow);
		add(9, 25, yellow);

		add(10, 16, yellow);
		add(10, 25, yellow);

		add(11, 16, yellow);
		add(11, 25, yellow);

		add(12, 16, yellow);
		add(12, 25, yellow);

		add(13, 16, yellow);
		add(13, 25, yellow);

		add(14, 16, yellow);
		add(14, 25, yellow);

		add(15, 16, yellow);
		add(15, 25, yellow);

		add(16, 16, yellow);
		add(16, 25, yellow);

		add(17, 16, yellow);
		add(17, 25, yellow);

		add(18, 16, yellow);
		add(18, 25, yellow);

		add(19, 16, yellow);
		add(19, 25, yellow);

		// Rows 20 and 21 keep the yellow walls and fill 17 to 24 with the red value, eight cells
		// per row.
		add(20, 16, yellow);
		add(20, 17, color);
		add(20, 18, color);
		add(20, 19, color);
		add(20, 20, color);
		add(20, 21, color);
		add(20, 22, color);
		add(20, 23, color);
		add(20, 24, color);
		add(20, 25, yellow);

		add(21, 16, yellow);
		add(21, 17, color);
		add(21, 18, color);
		add(21, 19, color);
		add(21, 20, color);
		add(21, 21, color);
		add(21, 22, color);
		add(21, 23, color);
		add(21, 24, color);
		add(21, 25, yellow);

		// Row 22 closes the frame with a full yellow edge from 16 to 25.
		add(22, 16, yellow);
		add(22, 17, yellow);
		add(22, 18, yellow);
		add(22, 19, yellow);
		add(22, 20, yellow);
		add(22, 21, yellow);
		add(22, 22, yellow);
		add(22, 23, yellow);
		add(22, 24, yellow);
		add(22, 25, yellow);
	}
}
