/*
 * Base for the three DotCoverPage panels. show and hide change the panel view's visibility and
 * send a broadcast named after the subclass. A private flag makes each call act only on a real
 * change, so repeated show() calls send one broadcast.
 */
package com.raltavio.keyguard.cover.dot;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

public abstract class DotPanel {
  /**
   * Starts false, so hide() on a panel never shown does nothing, even when its view is visible in
   * the layout.
   */
  private boolean visible = false;

  public abstract View getPanelView();

  public void hide() {
    if (!this.visible)
      return;
    this.visible = false;
    if (getPanelView() != null) {
      getPanelView().setVisibility(View.GONE);
      Context context = getPanelView().getContext();
      // The action is HIDE_ or SHOW_ plus the simple class name, for example HIDE_PhonePanel. With
      // a null view the flag still flips but nothing is sent.
      Intent intent = new Intent("HIDE_" + getClass().getSimpleName());
      Log.i(DotCoverPage.TAG, intent.getAction());
      context.sendBroadcast(intent);
    }
  }

  public void show() {
    if (this.visible)
      return;
    this.visible = true;
    if (getPanelView() != null) {
      getPanelView().setVisibility(View.VISIBLE);
      Context context = getPanelView().getContext();
      Intent intent = new Intent("SHOW_" + getClass().getSimpleName());
      Log.i(DotCoverPage.TAG, intent.getAction());
      context.sendBroadcast(intent);
    }
  }
}
