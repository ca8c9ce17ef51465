/*
 * Shows the text for a call result code from a shortcut tap, reaching the adapter through the
 * click listener that created it and using its showToast, so cover mode uses the panel's tips.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.call.CallResultCallback;

final class ShortcutCallResultListener
    implements
      CallResultCallback
{
  final ShortcutClickListener clickListener;

  ShortcutCallResultListener( ShortcutClickListener listener )
  {
    clickListener = listener;
  }

  @Override
  public final void onResult( int result )
  {
    String tipsStr = CallHelper.getResultStrByResult( clickListener.adapter.context, result );
    clickListener.adapter.showToast( clickListener.adapter.context, tipsStr );
  }
}
