/*
 * Turns the call outcome code from CallHelper into a message and shows it on the tips panel of the
 * adapter behind the click listener that placed the call.
 */
package com.raltavio.keyguard.cover.fanshaped.callphone;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.call.CallResultCallback;

final class CallResultListener implements CallResultCallback {

    final ItemClickListener owner;

    CallResultListener(ItemClickListener outer) {
        owner = outer;
    }

    @Override
    public void onResult(int operation) {
        String result = CallHelper.getResultStrByResult(this.owner.context, operation);
        owner.outer.tipsPanel.showTips(result);
    }
}
