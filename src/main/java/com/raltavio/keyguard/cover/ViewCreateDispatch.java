/*
 * Runnable that calls onCreate, with the owner's Context, on a view only when that view is a
 * CoverPanelView. Other views are skipped.
 */
package com.raltavio.keyguard.cover;

import android.view.View;

final class ViewCreateDispatch implements Runnable {
    final CoverWindowView owner;
    final View view;

    ViewCreateDispatch(CoverWindowView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        if (view instanceof CoverPanelView) {
            ((CoverPanelView) view).onCreate(owner.getContext());
        }
    }
}
