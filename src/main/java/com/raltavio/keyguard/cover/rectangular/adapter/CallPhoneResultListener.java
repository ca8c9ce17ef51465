/*
 * Turns a call result code from CallHelper.sendCall into text with CallHelper.getResultStrByResult
 * and shows it through the adapter's showToast, which prefers the cover panel's tips when one is
 * set.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.call.CallResultCallback;

final class CallPhoneResultListener
    implements
      CallResultCallback
{
  final ShortcutCallPhoneAdapter adapter;

  CallPhoneResultListener( ShortcutCallPhoneAdapter adapter )
  {
    this.adapter = adapter;
  }
  @Override
  public final void onResult( int result )
  {
    String tipsStr = CallHelper.getResultStrByResult( adapter.context, result );
    adapter.showToast( adapter.context, tipsStr );
  }
}
