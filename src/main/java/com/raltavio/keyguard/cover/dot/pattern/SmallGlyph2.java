/*
 * A fixed dot pattern of five cells on a 4 by 6 size, all at first coordinate 2.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class SmallGlyph2 extends DotShape {

	@Override
	public Point getDotSize() { return new Point(4,6); };

	@Override
	protected void setData()
	{
		super.setData();
	
		add( 2,0);
		add( 2,1);
		add( 2,2);
		add( 2,3);
		add( 2,4);
	}
}
