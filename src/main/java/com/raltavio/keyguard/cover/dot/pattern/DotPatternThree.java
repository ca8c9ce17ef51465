package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;

import com.raltavio.keyguard.cover.dot.DotShape;

/**
 * Four groups. The first is a fixed shape in 1 to 5. Each of the other three is the same 35-cell
 * shape, with its row 8 cell at 14, 20 and 26, so each is shifted by 6.
 */
public final class DotPatternThree extends DotShape {

	@Override
	public final Point getDotSize() {
		return new Point(28, 31);
	}
	
	@Override
	protected final void setData() {
		// Runs before any add call, so the base setup comes before the cells listed here.
		super.setData();

		int green = 0xFF00B200;
		int brightGreen = 0xFF26FF26;
		int paleGreen = 0xFF99FF99;
		
		// This first group has the same cells and color in DotPatternFour and DotPatternFive. Only
		// the later groups change color.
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
		
		// Each later group has one cell in rows 8 and 20 and three in each row from 9 to 19. It
		// moves one step per row toward row 14 and back, and here row 14 spans 8 to 10.
		add(8, 14, brightGreen);
		add(9, 13, brightGreen);
		add(9, 14, brightGreen);
		add(9, 15, brightGreen);
		add(10, 12, brightGreen);
		add(10, 13, brightGreen);
		add(10, 14, brightGreen);
		// Four cells whose high byte is 0x02 instead of 0xFF, one per row from 10 to 13. Each sits
		// directly after that row's last brightGreen cell.
		add(10, 15, 0x02FFFEFE);
		add(11, 11, brightGreen);
		add(11, 12, brightGreen);
		add(11, 13, brightGreen);
		add(11, 14, 0x02FFFFFF);
		add(12, 10, brightGreen);
		add(12, 11, brightGreen);
		add(12, 12, brightGreen);
		add(12, 13, 0x02FFFFFF);
		add(13, 9, brightGreen);
		add(13, 10, brightGreen);
		add(13, 11, brightGreen);
		add(13, 12, 0x02FFFFFF);
		add(14, 8, brightGreen);
		add(14, 9, brightGreen);
		add(14, 10, brightGreen);
		add(15, 9, brightGreen);
		add(15, 10, brightGreen);
		add(15, 11, brightGreen);
		add(16, 10, brightGreen);
		add(16, 11, brightGreen);
		add(16, 12, brightGreen);
		add(17, 11, brightGreen);
		add(17, 12, brightGreen);
		add(17, 13, brightGreen);
		add(18, 12, brightGreen);
		add(18, 13, brightGreen);
		add(18, 14, brightGreen);
		add(19, 13, brightGreen);
		add(19, 14, brightGreen);
		add(19, 15, brightGreen);
		add(20, 14, brightGreen);
		
		// Same shape shifted by 6: the row 8 cell moves from 14 to 20.
		add(8, 20, paleGreen);
		add(9, 19, paleGreen);
		add(9, 20, paleGreen);
		add(9, 21, paleGreen);
		add(10, 18, paleGreen);
		add(10, 19, paleGreen);
		add(10, 20, paleGreen);
		add(11, 17, paleGreen);
		add(11, 18, paleGreen);
		add(11, 19, paleGreen);
		add(12, 16, paleGreen);
		add(12, 17, paleGreen);
		add(12, 18, paleGreen);
		add(13, 15, paleGreen);
		add(13, 16, paleGreen);
		add(13, 17, paleGreen);
		add(14, 14, paleGreen);
		add(14, 15, paleGreen);
		add(14, 16, paleGreen);
		add(15, 15, paleGreen);
		add(15, 16, paleGreen);
		add(15, 17, paleGreen);
		add(16, 16, paleGreen);
		add(16, 17, paleGreen);
		add(16, 18, paleGreen);
		add(17, 17, paleGreen);
		add(17, 18, paleGreen);
		add(17, 19, paleGreen);
		add(18, 18, paleGreen);
		add(18, 19, paleGreen);
		add(18, 20, paleGreen);
		add(19, 19, paleGreen);
		add(19, 20, paleGreen);
		add(19, 21, paleGreen);
		add(20, 20, paleGreen);

		add(8, 26, green);
		add(9, 25, green);
		add(9, 26, green);
		add(9, 27, green);
		add(10, 24, green);
		add(10, 25, green);
		add(10, 26, green);
		add(11, 23, green);
		add(11, 24, green);
		add(11, 25, green);
		add(12, 22, green);
		add(12, 23, green);
		add(12, 24, green);
		add(13, 21, green);
		add(13, 22, green);
		add(13, 23, green);
		add(14, 20, green);
		add(14, 21, green);
		add(14, 22, green);
		add(15, 21, green);
		add(15, 22, green);
		add(15, 23, green);
		add(16, 22, green);
		add(16, 23, green);
		add(16, 24, green);
		add(17, 23, green);
		add(17, 24, green);
		add(17, 25, green);
		add(18, 24, green);
		add(18, 25, green);
		add(18, 26, green);
		add(19, 25, green);
		add(19, 26, green);
		add(19, 27, green);
		add(20, 26, green);
	}
}
