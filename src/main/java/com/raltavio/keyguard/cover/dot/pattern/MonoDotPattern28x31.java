/*
 * Describes a 28-by-31 dot shape whose setData runs the base setData and then adds thirty-six
 * positions, each with the same third argument, -218.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class MonoDotPattern28x31 extends DotShape {

	@Override
	public final Point getDotSize() {
		return new Point(28, 31);
	}

	@Override
	protected final void setData() {
		super.setData();
		// The positions are point-symmetric about (13, 16): each (a, b) has a partner (26 - a, 32
		// - b), for example (8, 11) with (18, 21), so an added or removed position needs its
		// partner changed too to keep that symmetry.
		add(7,16,-218);
		add(8,11,-218);
		add(8,16,-218);
		add(8,21,-218);
		add(9,12,-218);
		add(9,20,-218);
		add(10,13,-218);
		add(10,15,-218);
		add(10,16,-218);
		add(10,17,-218);
		add(10,19,-218);
		add(11,14,-218);
		add(11,18,-218);
		add(12,13,-218);
		add(12,19,-218);
		add(13,10,-218);
		add(13,11,-218);
		add(13,13,-218);
		add(13,19,-218);
		add(13,21,-218);
		add(13,22,-218);
		add(14,13,-218);
		add(14,19,-218);
		add(15,14,-218);
		add(15,18,-218);
		add(16,13,-218);
		add(16,15,-218);
		add(16,16,-218);
		add(16,17,-218);
		add(16,19,-218);
		add(17,12,-218);
		add(17,20,-218);
		add(18,11,-218);
		add(18,16,-218);
		add(18,21,-218);
		add(19,16,-218);
	}
}
