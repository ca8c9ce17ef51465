/*
 * Calls refreshPanel on its page. DotCoverPage posts it on battery, SMS and missed-call changes,
 * and refreshPanel removes pending copies.
 */
package com.raltavio.keyguard.cover.dot;

final class WeatherRefreshTask implements Runnable {
    final DotCoverPage page;

    WeatherRefreshTask(DotCoverPage _page) {
        this.page = _page;
    }

    @Override
    public final void run() {
        this.page.refreshPanel();
    }
}
