/*
 * A fixed dot pattern of five cells: four cells around the centre cell (1,2), plus that centre
 * cell, on a 4 by 6 size.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class SmallGlyph11 extends DotShape {

	@Override
	public Point getDotSize() { return new Point(4,6); };

	@Override
	protected void setData()
	{
		super.setData();
	
		add( 0,2);
		add( 1,1);
		add( 1,2);
		add( 1,3);
		add( 2,2);
	}
}
