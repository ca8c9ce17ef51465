/*
 * A fixed dot pattern of three cells, all at second coordinate 2, on a 4 by 6 size.
 */
package com.raltavio.keyguard.cover.dot.pattern;

import android.graphics.Point;
import com.raltavio.keyguard.cover.dot.DotShape;

public final class SmallGlyph13 extends DotShape {

	@Override
	public Point getDotSize() { return new Point(4,6); };

	@Override
	protected void setData()
	{
		super.setData();
	
		add( 0,2);
		add( 1,2);
		add( 2,2);
	}
}
