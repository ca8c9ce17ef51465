/*
 * Call-attempt callback for the quick-dial page: turns the integer result into display text
 * through CallHelper, using the page's context, and shows that text as a tip on the page.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.call.CallResultCallback;

final class QuickDialCallResult implements CallResultCallback {

    final QuickDialPage page;

    QuickDialCallResult(QuickDialPage quickDialPage) {
        page = quickDialPage;
    }

    @Override
    public final void onResult(int result) {
        String resultStrByResult = CallHelper.getResultStrByResult(page.context, result);
        page.showTips(resultStrByResult);
    }
}
