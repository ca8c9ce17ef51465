/*
 * Runs after the 500 ms visibility delay and posts a LoadSmsTask to RoundSmsActivity's shared
 * handler.
 */
package com.raltavio.keyguard.cover.round.activities;

final class SmsRefreshDelayTask
  implements Runnable
{
  final RoundSmsActivity activity;

  SmsRefreshDelayTask(RoundSmsActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    RoundSmsActivity.handler.post(new LoadSmsTask(this.activity));
  }
}
