/*
 * Receives the progress and outcome of the background image download that BackgroundPreviewPopup
 * starts, and writes them back into that popup. Progress updates the popup's wheel. Failure closes
 * the popup with a toast and clears downloaded. Success copies the temp file to the final path,
 * sets downloaded, and then shows the preview, no sooner than two seconds after the request began.
 */
package com.raltavio.keyguard.settings.widgets;

import android.os.Handler;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.FileUtil;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

final class BackgroundDownloadCallback extends RequestCallBack {
    final BackgroundPreviewPopup preview;
    final File targetFile;

    BackgroundDownloadCallback(BackgroundPreviewPopup backgroundpreviewpopup, File file) {
        super();
        preview = backgroundpreviewpopup;
        targetFile = file;
    }

    @Override
    public final void onFailure(HttpException arg0, String arg1) {
        preview.dismiss();
        CustomToast.makeText(preview.context, R.string.setting_back_get_failure).show();
        // Cleared after dismiss, so pressing store on this popup later saves nothing.
        preview.downloaded = false;
    }

    @Override
    public final void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        // The wheel gets a fraction of the total: 300 of 1200 bytes gives 0.25. If total is 0,
        // float division gives NaN or infinity rather than throwing.
        preview.setProgress(((float) current) / (total));
    }

    @Override
    public final void onSuccess(ResponseInfo responseInfo) {
        long now = System.currentTimeMillis();
        // Time left of a 2000 ms minimum. For example, success 500 ms after the request waits
        // another 1500 ms; success after 2500 ms gives a negative value, so the preview shows at
        // once.
        long init_delay = 2000 - (now - preview.requestStartTime);
        // Clears the final path so the copy below writes a fresh file.
        if (targetFile.exists()) {
            targetFile.delete();
        }
        File temp = (File) responseInfo.result;
        FileUtil.copyFile(temp, targetFile.getAbsolutePath());
        preview.downloaded = true;
        // initData shows the copied file, so it runs only after the copy, and only on a popup
        // that is still shown.
        if (init_delay > 0) {
			Handler mHandler = new Handler();
			mHandler.postDelayed(new PreviewInitRunnable(preview), init_delay);
        } else if (preview.isShowing()) {
            preview.initData();
        }
    }
}
