package com.raltavio.keyguard.cover.rectangular.adapter;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.call.CallResultCallback;

/**
 * The Class PopupCallResultListener.
 */
final class PopupCallResultListener implements CallResultCallback
{
	/** The parent. */
	final PopupItemClickListener2	parent;

	/**
	 * Instantiates a new popup call result listener.
	 * 
	 * @param paramPopupItemClickListener
	 *            the param popup item click listener
	 */
	PopupCallResultListener(PopupItemClickListener2 paramPopupItemClickListener)
	{
		this.parent = paramPopupItemClickListener;
	}

	/**
	 * Shows the result through the adapter's showToast, unlike CallResultListener, which uses
	 * CustomToast directly. parent.parent is the CallLogAdapter.
	 */
	public void onResult(int result)
	{
		String strResult = CallHelper.getResultStrByResult(this.parent.parent.context, result);
		this.parent.parent.showToast(this.parent.parent.context, strResult);
	}
}
