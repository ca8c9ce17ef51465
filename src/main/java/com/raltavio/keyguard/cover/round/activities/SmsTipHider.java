package com.raltavio.keyguard.cover.round.activities;

import android.view.View;

final class SmsTipHider
  implements Runnable
{
  final RoundSmsActivity activity;

  SmsTipHider(RoundSmsActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    // This hides the SMS tip one second after showTips.
    this.activity.listTipView.setVisibility(View.GONE);
  }
}
