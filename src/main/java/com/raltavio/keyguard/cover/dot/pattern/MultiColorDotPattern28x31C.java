/*
 * Describes a 28-by-31 dot shape on the same plan as the A and B variants: the -256 outline and
 * block and eleven -2555904 positions, all added after the base setData. It fills the outline's
 * interior with -16711936 from first value 12 through 21, the widest range of the three variants.
 * First values 8 to 11 therefore keep only their outline ends, plus, at 11, one -2555904 entry.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class MultiColorDotPattern28x31C extends DotShape {

	@Override
	public final Point getDotSize() {
		return new Point(28, 31);
	}

	@Override
	protected final void setData() {
		super.setData();
		add(5,19,-256);
		add(5,20,-256);
		add(5,21,-256);
		add(5,22,-256);
		add(6,19,-256);
		add(6,20,-256);
		add(6,21,-256);
		add(6,22,-256);
		add(7,16,-256);
		add(7,17,-256);
		add(7,18,-256);
		add(7,19,-256);
		add(7,20,-256);
		add(7,21,-256);
		add(7,22,-256);
		add(7,23,-256);
		add(7,24,-256);
		add(7,25,-256);
		add(8,16,-256);
		add(8,25,-256);
		add(9,16,-256);
		add(9,25,-256);
		add(10,16,-256);
		add(10,25,-256);
		add(11,16,-256);
		add(11,22,-2555904);
		add(11,25,-256);
		add(12,16,-256);
		// From here to first value 21, each row adds exactly ten entries over second values 16 to
		// 25, with -256 at both ends.
		add(12, 17,-16711936);
		add(12, 18,-16711936);
		add(12, 19,-16711936);
		add(12, 20,-16711936);
		// The -2555904 entry takes a cell that -16711936 would otherwise fill; for first value 12
		// that is second value 21, which leaves 17 to 20 and 22 to 24 as -16711936.
		add(12,21,-2555904);
		add(12,22,-16711936);
		add(12, 23,-16711936);
		add(12, 24,-16711936);
		add(12,25,-256);
		add(13,16,-256);
		add(13, 17,-16711936);
		add(13, 18,-16711936);
		add(13, 19,-16711936);
		add(13,20,-2555904);
		add(13, 21,-16711936);
		add(13, 22,-16711936);
		add(13, 23,-16711936);
		add(13, 24,-16711936);
		add(13,25,-256);
		add(14,16,-256);
		add(14, 17,-16711936);
		add(14, 18,-16711936);
		// At first value 14, three adjacent cells, 19 to 21, take -2555904, the longest run of
		// that value in any row.
		add(14,19,-2555904);
		add(14,20,-2555904);
		add(14,21,-2555904);
		add(14, 22,-16711936);
		add(14, 23,-16711936);
		add(14, 24,-16711936);
		add(14,25,-256);
		add(15,16,-256);
		add(15, 17,-16711936);
		add(15, 18,-16711936);
		add(15, 19,-16711936);
		add(15, 20,-16711936);
		add(15,21,-2555904);
		add(15,22,-2555904);
		add(15, 23,-16711936);
		add(15, 24,-16711936);
		add(15,25,-256);
		add(16,16,-256);
		add(16, 17,-16711936);
		add(16, 18,-16711936);
		add(16, 19,-16711936);
		add(16, 20,-16711936);
		add(16,21,-2555904);
		add(16, 22,-16711936);
		add(16, 23,-16711936);
		add(16, 24,-16711936);
		add(16,25,-256);
		add(17,16,-256);
		add(17, 17,-16711936);
		add(17, 18,-16711936);
		add(17, 19,-16711936);
		add(17,20,-2555904);
		add(17, 21,-16711936);
		add(17, 22,-16711936);
		add(17, 23,-16711936);
		add(17, 24,-16711936);
		add(17,25,-256);
		add(18,16,-256);
		add(18, 17,-16711936);
		add(18, 18,-16711936);
		add(18,19,-2555904);
		add(18, 20,-16711936);
		add(18, 21,-16711936);
		add(18, 22,-16711936);
		add(18, 23,-16711936);
		add(18, 24,-16711936);
		add(18,25,-256);
		// From first value 19 on, no -2555904 entry appears, so these rows are the full -16711936
		// fill, as in the A variant.
		add(19,16,-256);
		add(19, 17,-16711936);
		add(19, 18,-16711936);
		add(19, 19,-16711936);
		add(19, 20,-16711936);
		add(19, 21,-16711936);
		add(19, 22,-16711936);
		add(19, 23,-16711936);
		add(19, 24,-16711936);
		add(19,25,-256);
		add(20,16,-256);
		add(20, 17,-16711936);
		add(20, 18,-16711936);
		add(20, 19,-16711936);
		add(20, 20,-16711936);
		add(20, 21,-16711936);
		add(20, 22,-16711936);
		add(20, 23,-16711936);
		add(20, 24,-16711936);
		add(20,25,-256);
		add(21,16,-256);
		add(21, 17,-16711936);
		add(21, 18,-16711936);
		add(21, 19,-16711936);
		add(21, 20,-16711936);
		add(21, 21,-16711936);
		add(21, 22,-16711936);
		add(21, 23,-16711936);
		add(21, 24,-16711936);
		add(21,25,-256);
		add(22,16,-256);
		add(22, 17,-256);
		add(22, 18,-256);
		add(22, 19,-256);
		add(22, 20,-256);
		add(22, 21,-256);
		add(22, 22,-256);
		add(22, 23,-256);
		add(22, 24,-256);
		add(22,25,-256);
	}
}
