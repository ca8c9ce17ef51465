package com.raltavio.keyguard.cover.round.activities;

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
    // 8 is View.GONE, so the tip also stops taking layout space.
    this.activity.tipView.setVisibility(8);
  }
}
