package com.raltavio.keyguard.cover.rectangular.adapter;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.call.CallResultCallback;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

/**
 * The Class CallResultListener.
 */
final class CallResultListener implements CallResultCallback
{
	/** The parent. */
	final ContactCallListener	parent;

	/**
	 * Instantiates a new call result listener.
	 * 
	 * @param paramContactCallListener
	 *            the param contact call listener
	 */
	CallResultListener(ContactCallListener paramContactCallListener)
	{
		this.parent = paramContactCallListener;
	}

	/**
	 * Turns the call result code into text through CallHelper and shows it as a toast in the
	 * owning adapter's context.
	 */
	public void onResult(int result)
	{
		String ss = CallHelper.getResultStrByResult(this.parent.owner.context, result);
		CustomToast.makeText(this.parent.owner.context, ss).show();
	}
}
