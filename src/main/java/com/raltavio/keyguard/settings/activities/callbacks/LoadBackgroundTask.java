/*
 * AsyncTask that rebuilds BackgroundFragment's item list for a page marker and then hands it to
 * the grid. doInBackground adjusts pageIndex and calls fillPageItems; onPostExecute pushes the
 * list to the adapter, ends the pull animation and hides the loading layout.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.os.AsyncTask;
import android.view.View;

final class LoadBackgroundTask extends AsyncTask<Integer, Void, Void> {
    final BackgroundFragment fragment;

    LoadBackgroundTask(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Integer... integers) {
        // The argument is unboxed and compared with the two markers; any other value leaves
        // pageIndex and items unchanged.
        if (integers[0] == this.fragment.refreshPage) {
            this.fragment.pageIndex = 1;
            this.fragment.fillPageItems();
        } else if (integers[0] == this.fragment.loadMorePage) {
            this.fragment.pageIndex++;
            this.fragment.fillPageItems();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The tips view is hidden only when there is something to show.
        if (this.fragment.items != null && this.fragment.items.size() > 0) {
            this.fragment.tipsView.setVisibility(View.GONE);
        }
        this.fragment.adapter.setData(this.fragment.items);
        this.fragment.gridView.onRefreshComplete();
        this.fragment.setLoadingVisible(false);
    }
}
