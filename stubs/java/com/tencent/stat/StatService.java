// Stand-in for the Tencent analytics SDK, which no registry here serves. An analytics service is not
// rebuilt: every call is accepted and nothing is recorded or sent.
package com.tencent.stat;

import android.content.Context;

public class StatService {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void trackCustomEvent(Context context, String event, String... args) {
    }

    public static void trackBeginPage(Context context, String page) {
    }

    public static void trackEndPage(Context context, String page) {
    }
}
