/*
 * Drives paging of the SMS list: when scrolling stops with the last row visible, it either marks
 * the list as finished or queues the next page on the list's executor.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class SmsListScrollListener implements OnScrollListener {
    final SmsListView smsView;

    SmsListScrollListener(SmsListView smsView) {
        this.smsView = smsView;

    }

    public final void onScroll(AbsListView arg, int one, int two, int three) {

    }


    public final void onScrollStateChanged(AbsListView view, int state) {
        switch (state) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Example with pageSize 5 and loadOffset 10: a list of 8 rows ends at position
                    // 7, and 7 <= 10 means the last page came back short, so hasMore is cleared.
                    if (view.getLastVisiblePosition() <= SmsListView.loadOffset || SmsListView.loadOffset >= 50) {
                        smsView.hasMore = false;
                    }
                    if (!smsView.footerVisible && !smsView.hasMore) {
                        smsView.showInfoLoad(smsView.hasMore);
                    }

                    // Each load moves loadOffset up by pageSize before it is queued, so 45 is the
                    // last offset that passes this test and 50 is the last offset fetched.
                    if (view.getCount() > SmsListView.loadOffset && SmsListView.loadOffset < 50) {
                        smsView.loadLayout.setVisibility(View.VISIBLE);
                        smsView.pageIndex++;
                        SmsListView.loadOffset = SmsListView.loadOffset + SmsListView.pageSize;
                        smsView.executor.execute(new ContactLoadThread(smsView, SmsListView.loadOffset, SmsListView.pageSize));

                    }
                }
                break;
        }
    }
}
