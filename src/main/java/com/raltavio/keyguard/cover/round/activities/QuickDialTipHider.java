package com.raltavio.keyguard.cover.round.activities;

import android.view.View;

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
    // This hides the whole tip layout, not just its text.
    this.activity.tipLayout.setVisibility(View.GONE);
  }
}
