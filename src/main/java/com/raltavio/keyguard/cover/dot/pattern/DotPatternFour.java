/*
 * Builds a fixed picture of colored cells by calling add after the inherited setup, and reports
 * its size as a new Point of 28 and 31. A bracket-like block comes first, followed by three
 * chevrons, each three cells wide, offset by 6 along the second argument. The geometry matches
 * patterns three and five. Here the groups run green, pale green, green and bright green.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;

import com.raltavio.keyguard.cover.dot.DotShape;

public final class DotPatternFour extends DotShape {

	/**
	 * Returns a new Point each time, so changes a caller makes to it do not carry over.
	 */
	@Override
	public final Point getDotSize() {
		return new Point(28, 31);
	}

	@Override
	protected final void setData() {
		// The base setup runs first, and every add call below follows it.
		super.setData();

		// Three ARGB colors with full FF alpha; the order of declaration does not matter, only
		// which group uses each.
		int green = 0xFF00B200;
		int paleGreen = 0xFF99FF99;
		int brightGreen = 0xFF26FF26;

		// First group, in green, covers first arguments 8 to 20: rows 8 to 10 widen from 1–3 to
		// 1–5, rows 11 to 17 hold only 4 and 5, and rows 18 to 20 shrink back to 1–3.
		add(8, 1, green);
		add(8, 2, green);
		add(8, 3, green);
		add(9, 1, green);
		add(9, 2, green);
		add(9, 3, green);
		add(9, 4, green);
		add(10, 1, green);
		add(10, 2, green);
		add(10, 3, green);
		add(10, 4, green);
		add(10, 5, green);
		add(11, 4, green);
		add(11, 5, green);
		add(12, 4, green);
		add(12, 5, green);
		add(13, 4, green);
		add(13, 5, green);
		add(14, 4, green);
		add(14, 5, green);
		add(15, 4, green);
		add(15, 5, green);
		add(16, 4, green);
		add(16, 5, green);
		add(17, 4, green);
		add(17, 5, green);
		add(18, 1, green);
		add(18, 2, green);
		add(18, 3, green);
		add(18, 4, green);
		add(18, 5, green);
		add(19, 1, green);
		add(19, 2, green);
		add(19, 3, green);
		add(19, 4, green);
		add(20, 1, green);
		add(20, 2, green);
		add(20, 3, green);

		// Second group, in pale green, is a chevron: one cell at 14 in rows 8 and 20, and three
		// cells per row between, whose start falls by one each row to 8 at row 14 and then rises,
		// e.g. row 12 covers 10 to 12.
		add(8, 14, paleGreen);
		add(9, 13, paleGreen);
		add(9, 14, paleGreen);
		add(9, 15, paleGreen);
		add(10, 12, paleGreen);
		add(10, 13, paleGreen);
		add(10, 14, paleGreen);
		add(11, 11, paleGreen);
		add(11, 12, paleGreen);
		add(11, 13, paleGreen);
		add(12, 10, paleGreen);
		add(12, 11, paleGreen);
		add(12, 12, paleGreen);
		add(13, 9, paleGreen);
		add(13, 10, paleGreen);
		add(13, 11, paleGreen);
		add(14, 8, paleGreen);
		add(14, 9, paleGreen);
		add(14, 10, paleGreen);
		add(15, 9, paleGreen);
		add(15, 10, paleGreen);
		add(15, 11, paleGreen);
		add(16, 10, paleGreen);
		add(16, 11, paleGreen);
		add(16, 12, paleGreen);
		add(17, 11, paleGreen);
		add(17, 12, paleGreen);
		add(17, 13, paleGreen);
		add(18, 12, paleGreen);
		add(18, 13, paleGreen);
		add(18, 14, paleGreen);
		add(19, 13, paleGreen);
		add(19, 14, paleGreen);
		add(19, 15, paleGreen);
		add(20, 14, paleGreen);

		// Third group is the same chevron in green, shifted by 6, so row 14 covers 14 to 16.
		add(8, 20, green);
		add(9, 19, green);
		add(9, 20, green);
		add(9, 21, green);
		add(10, 18, green);
		add(10, 19, green);
		add(10, 20, green);
		add(11, 17, green);
		add(11, 18, green);
		add(11, 19, green);
		add(12, 16, green);
		add(12, 17, green);
		add(12, 18, green);
		add(13, 15, green);
		add(13, 16, green);
		add(13, 17, green);
		add(14, 14, green);
		add(14, 15, green);
		add(14, 16, green);
		add(15, 15, green);
		add(15, 16, green);
		add(15, 17, green);
		add(16, 16, green);
		add(16, 17, green);
		add(16, 18, green);
		add(17, 17, green);
		add(17, 18, green);
		add(17, 19, green);
		add(18, 18, green);
		add(18, 19, green);
		add(18, 20, green);
		add(19, 19, green);
		add(19, 20, green);
		add(19, 21, green);
		add(20, 20, green);

		// Fourth group is the bright green chevron, shifted 6 more, with tips at 26 and row 14
		// covering 20 to 22.
		add(8, 26, brightGreen);
		add(9, 25, brightGreen);
		add(9, 26, brightGreen);
		add(9, 27, brightGreen);
		add(10, 24, brightGreen);
		add(10, 25, brightGreen);
		add(10, 26, brightGreen);
		// Rows 10 to 13 each get one extra cell just right of the upper arm, at 27, 26, 25 and 24,
		// with a literal value; none overlaps another group's cells.
		add(10, 27, 0x02FFFEFE);
		add(11, 23, brightGreen);
		add(11, 24, brightGreen);
		add(11, 25, brightGreen);
		add(11, 26, 0x02FFFFFF);
		add(12, 22, brightGreen);
		add(12, 23, brightGreen);
		add(12, 24, brightGreen);
		add(12, 25, 0x02FFFFFF);
		add(13, 21, brightGreen);
		add(13, 22, brightGreen);
		add(13, 23, brightGreen);
		add(13, 24, 0x02FFFFFF);
		add(14, 20, brightGreen);
		add(14, 21, brightGreen);
		add(14, 22, brightGreen);
		add(15, 21, brightGreen);
		add(15, 22, brightGreen);
		add(15, 23, brightGreen);
		add(16, 22, brightGreen);
		add(16, 23, brightGreen);
		add(16, 24, brightGreen);
		add(17, 23, brightGreen);
		add(17, 24, brightGreen);
		add(17, 25, brightGreen);
		add(18, 24, brightGreen);
		add(18, 25, brightGreen);
		add(18, 26, brightGreen);
		add(19, 25, brightGreen);
		add(19, 26, brightGreen);
		add(19, 27, brightGreen);
		add(20, 26, brightGreen);
	}
}
