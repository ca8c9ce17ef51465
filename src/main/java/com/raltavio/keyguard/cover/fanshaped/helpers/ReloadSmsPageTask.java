/*
 * Runnable that replaces the SMS page's pager adapter with a newly built SmsListAdapter, printing
 * any exception instead of propagating it.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

final class ReloadSmsPageTask
        implements Runnable {
    final SmsPage smsPage;

    ReloadSmsPageTask(SmsPage smspage) {
        smsPage = smspage;
    }

    @Override
    public final void run() {
        try {
            smsPage.pager.setAdapter(new SmsListAdapter(smsPage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
