/*
 * A fixed dot pattern: getDotSize reports 4 by 6, and setData runs the base setup, then adds
 * eleven cells.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class SmallGlyph6 extends DotShape {

	@Override
	public Point getDotSize() { return new Point(4,6); };

	@Override
	protected void setData()
	{
		super.setData();
	
		add( 0,0);
		add( 0,1);
		add( 0,2);
		// Second coordinate 3 is skipped here, and second coordinate 1 is skipped at first
		// coordinate 2.
		add( 0,4);

		add( 1,0);
		add( 1,2);
		add( 1,4);
		
		add( 2,0);
		add( 2,2);
		add( 2,3);
		add( 2,4);
	}
}
