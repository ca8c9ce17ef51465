package com.raltavio.keyguard.cover.rectangular.adapter;

import android.view.View;

/**
 * The Class PopupCloseListener.
 */
final class PopupCloseListener implements View.OnClickListener
{
	/** The parent. */
	final CallLogAdapter	parent;

	/**
	 * Instantiates a new popup close listener.
	 * 
	 * @param paramCallLogAdapter
	 *            the param call log adapter
	 */
	PopupCloseListener(CallLogAdapter paramCallLogAdapter)
	{
		this.parent = paramCallLogAdapter;
	}

	/**
	 * Dismisses whichever popup the adapter holds at the moment, which is the one most recently
	 * built by a long press.
	 */
	public void onClick(View paramView)
	{
		this.parent.popupWindow.dismiss();
	}
}
