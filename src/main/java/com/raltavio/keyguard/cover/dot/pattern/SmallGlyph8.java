/*
 * A fixed dot pattern of seven cells on a 4 by 6 size: one run along second coordinate 0, then one
 * run along first coordinate 2.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class SmallGlyph8 extends DotShape {

	@Override
	public Point getDotSize() { return new Point(4,6); };

	@Override
	protected void setData()
	{
		super.setData();
	
		add( 0,0);
		add( 1,0);
		add( 2,0);

		add( 2,1);
		add( 2,2);
		add( 2,3);
		add( 2,4);
	}
}
