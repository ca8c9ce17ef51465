package com.raltavio.keyguard.cover.round.activities;

final class QuickDialTipHider
  implements Runnable
{
  final RoundQuickDialActivity activity;

  QuickDialTipHider(RoundQuickDialActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    // 8 is View.GONE; this hides the whole tip layout, not just its text.
    this.activity.tipLayout.setVisibility(8);
  }
}
