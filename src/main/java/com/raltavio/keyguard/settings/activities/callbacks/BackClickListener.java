/*
 * Back-button handler for ShortCallFragment's title bar: a click finishes the activity that hosts
 * that fragment.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ShortCallFragment fragment;
    BackClickListener(ShortCallFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
