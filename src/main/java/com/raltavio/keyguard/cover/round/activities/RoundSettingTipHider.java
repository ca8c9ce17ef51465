package com.raltavio.keyguard.cover.round.activities;

import android.view.View;

/**
 * Runnable posted by RoundSettingActivity to hide its tip after the delay.
 */
final class RoundSettingTipHider
  implements Runnable
{
  final RoundSettingActivity activity;

  RoundSettingTipHider(RoundSettingActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    // GONE rather than INVISIBLE, so the tip also stops taking layout space.
    this.activity.tipView.setVisibility(View.GONE);
  }
}
