/*
 * Builds and updates a row of page-indicator dots inside a given container.
 * initFlowIndicatorContainer clears the container, inflates one indicator item per page and then
 * highlights the current page. onViewPagerSelected can be called on each page change to switch
 * which dot shows the selected drawable while the others show the default one.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;

public final class FlowIndicatorController {
	private Context context;
	private ViewGroup container;
	private String tag = getClass().getSimpleName();

	public FlowIndicatorController(Context paramContext,
			ViewGroup paramViewGroup) {
		this.context = paramContext;
		this.container = paramViewGroup;
	}

	public final void initFlowIndicatorContainer(int itemSize,
			int currentItem) {
		this.container.removeAllViews();
		// The loop runs itemSize times. With an itemSize of 0 or less no dots are added, and the
		// highlight call then returns early because no index is in range.
		for (int j = 0;; j++) {
			if (j >= itemSize) {
				onViewPagerSelected(currentItem);
				return;
			}
			this.container.addView(LinearLayout.inflate(this.context,
					R.layout.indicator_item, null));
		}
	}

	public final void onViewPagerSelected(int paramInt) {
		Log.i(this.tag, "onViewPagerSelected() -- i:" + paramInt);
		// Out-of-range indices are ignored and leave the current images as they are. For example,
		// index 5 with 5 children returns at once, and so does any negative index.
		if ((this.container == null)
				|| (paramInt >= this.container.getChildCount())
				|| (paramInt < 0)) {
			return;
		}
		int i = 0;
		while (true) {
			if (i >= this.container.getChildCount()) {
				return;
			}
			ImageView imagePoints = (ImageView) this.container.getChildAt(i)
					.findViewById(R.id.flow_indicator_image);
			if ((imagePoints != null) && (i == paramInt)) {
				imagePoints
						.setImageResource(R.drawable.flow_indicator_selected);
			} else {
				imagePoints
						.setImageResource(R.drawable.flow_indicator_default);
			}
			i++;
		}
	}
}
