/*
 * A fixed dot pattern: getDotSize reports 4 by 6, and setData runs the base setup, then adds
 * eleven cells.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class SmallGlyph4 extends DotShape {

	@Override
	public Point getDotSize() { return new Point(4,6); };

	@Override
	protected void setData()
	{
		super.setData();
	
		// At first coordinates 0 and 1, only the second coordinates 0, 2 and 4 are set.
		add( 0,0);
		add( 0,2);
		add( 0,4);

		add( 1,0);
		add( 1,2);
		add( 1,4);
		
		add( 2,0);
		add( 2,1);
		add( 2,2);
		add( 2,3);
		add( 2,4);
	}
}
