/*
 * Click listener for one pager item. Tapping an image moves the pager to the next item.
 */
package com.raltavio.keyguard.cover.page.rect;

import android.view.View;

final class RectItemClickListener implements View.OnClickListener {

	final int position;
	final RectMainPage owner;
	
	RectItemClickListener(RectMainPage owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view) {
		// Wraps at the end: with seven images, position 6 gives (6+1) % 7 = 0.
		int curItem = (position+1) % owner.imageResIds.length;
        owner.viewPager.setCurrentItem(curItem);
	}

}
