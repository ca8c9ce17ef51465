/*
 * Cover page that shows the flashlight layout; its pause, create and restart hooks are empty, so
 * it reacts to no lifecycle events.
 */
package com.raltavio.keyguard.cover.pages;

import android.content.Context;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverPanelView;

public final class FlashlightPage extends CoverPanelView {

    @Override
    public final void onPause() {
    }
    
    @Override
    public final void onCreate(Context context) {
    }
    
    @Override
    public final void onRestart() {
    }
    
    public FlashlightPage(Context context) {
        super(context);
        setContent(R.layout.flashlight_view);
    }

}
