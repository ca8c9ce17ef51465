/*
 * Describes a 28-by-31 dot shape whose setData runs the base setData and then adds ninety-one
 * positions, each with one of three third-argument values: -256, -2555904 or -16711936. The -256
 * entries form a closed outline over first values 7 to 22 and second values 16 to 25, plus a
 * 2-by-4 block at first values 5 and 6, second values 19 to 22. The other two values appear only
 * strictly inside that outline.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class MultiColorDotPattern28x31A extends DotShape {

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
		// The eleven -2555904 entries run from (11, 22) to (18, 19), and the same eleven recur in
		// the B and C variants.
		add(11,22,-2555904);
		add(11,25,-256);
		add(12,16,-256);
		add(12,21,-2555904);
		add(12,25,-256);
		add(13,16,-256);
		add(13,20,-2555904);
		add(13,25,-256);
		add(14,16,-256);
		add(14,19,-2555904);
		add(14,20,-2555904);
		add(14,21,-2555904);
		add(14,25,-256);
		add(15,16,-256);
		add(15,21,-2555904);
		add(15,22,-2555904);
		add(15,25,-256);
		add(16,16,-256);
		add(16,21,-2555904);
		add(16,25,-256);
		add(17,16,-256);
		add(17,20,-2555904);
		add(17,25,-256);
		add(18,16,-256);
		add(18,19,-2555904);
		add(18,25,-256);
		add(19,16,-256);
		// Only first values 19 to 21 are filled with -16711936 across second values 17 to 24; the
		// B and C variants start this fill at 16 and 12.
		add(19,17,-16711936);
		add(19,18,-16711936);
		add(19,19,-16711936);
		add(19,20,-16711936);
		add(19,21,-16711936);
		add(19,22,-16711936);
		add(19,23,-16711936);
		add(19,24,-16711936);
		add(19,25,-256);
		add(20,16,-256);
		add(20,17,-16711936);
		add(20,18,-16711936);
		add(20,19,-16711936);
		add(20,20,-16711936);
		add(20,21,-16711936);
		add(20,22,-16711936);
		add(20,23,-16711936);
		add(20,24,-16711936);
		add(20,25,-256);
		add(21,16,-256);
		add(21,17,-16711936);
		add(21,18,-16711936);
		add(21,19,-16711936);
		add(21,20,-16711936);
		add(21,21,-16711936);
		add(21,22,-16711936);
		add(21,23,-16711936);
		add(21,24,-16711936);
		add(21,25,-256);
		add(22,16,-256);
		add(22,17,-256);
		add(22,18,-256);
		add(22,19,-256);
		add(22,20,-256);
		add(22,21,-256);
		add(22,22,-256);
		add(22,23,-256);
		add(22,24,-256);
		add(22,25,-256);
	}
}
