/*
 * Receives the result code of a call placed through CallHelper.sendCall and shows it as a short
 * tip on the quick-dial page.
 */
package com.raltavio.keyguard.cover.round.activities;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.call.CallResultCallback;

final class CallResultListener
  implements CallResultCallback
{
  final RoundQuickDialActivity activity;

  CallResultListener(RoundQuickDialActivity activity)
  {
    this.activity = activity;
  }

  public final void onResult(int result)
  {
    // CallHelper turns the numeric result into display text using the page's context.
    String resultText = CallHelper.getResultStrByResult(this.activity.getContext(), result);
    this.activity.showTips(resultText);
  }
}
