/*
 * Layout change listener for the register screen. Once the activity's registered flag is true, it
 * hides the scan panel and shows the preview mask when the layout's bottom edge moves up, and
 * reverses both when the edge moves back down.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

import com.raltavio.common.utils.Logger;

final class RegisterLayoutChangeListener implements View.OnLayoutChangeListener{

	final RegisterActivity activity;
	RegisterLayoutChangeListener(final RegisterActivity anActivity)
	{
		this.activity = anActivity;
	}
	
	@Override
	public final void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		Logger.i("onLayoutChange() -- oldBottom:" + oldBottom +", bottom:" + bottom + ",isInit:" + activity.registered);
		//已经初始化完成.
		if (this.activity.registered)
		{
			// Example: oldBottom 1800 and bottom 1000 hide the panel. Equal bottoms change
			// nothing.
			if (oldBottom > bottom) //布局变矮时隐藏扫描区域
			{
				this.activity.scanPanel.setVisibility(View.GONE);
				this.activity.previewMask.setVisibility(View.VISIBLE);
			}
			else if (oldBottom < bottom)//布局变高时恢复扫描区域
			{
				this.activity.scanPanel.setVisibility(View.VISIBLE);
				this.activity.previewMask.setVisibility(View.GONE);
			}
			
		}
	}

}
