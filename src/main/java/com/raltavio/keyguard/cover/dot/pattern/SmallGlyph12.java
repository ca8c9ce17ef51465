/*
 * A fixed dot pattern of five cells on a 4 by 6 size, run after the base setData.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class SmallGlyph12 extends DotShape {

	@Override
	public Point getDotSize() { return new Point(4,6); };

	@Override
	protected void setData()
	{
		super.setData();
	
		add( 1,1);
		add( 1,2);
		add( 1,3);
		// These two cells sit at the ends, 0 and 4, of the second coordinate.
		add( 2,0);
		add( 2,4);
	}
}
