package com.raltavio.keyguard.cover.round.activities;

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
    // 8 is View.GONE; this hides the SMS tip one second after showTips.
    this.activity.listTipView.setVisibility(8);
  }
}
