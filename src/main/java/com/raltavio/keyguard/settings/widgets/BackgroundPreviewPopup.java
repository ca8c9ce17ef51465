/*
 * Popup that previews the background image named by params "name", with the current home clock on
 * top, and lets it be saved as the selected background. createPopWindow shows the remote image,
 * then either reuses a local copy or downloads one, and BackgroundDownloadCallback moves the
 * progress wheel and later calls initData. initData adds a clock and shows the local file, and
 * dismiss removes and stops that clock. Either button dismisses, but store saves the choice only
 * when downloaded is true.
 */
package com.raltavio.keyguard.settings.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.storage.PathUtils;
import com.raltavio.common.utils.preferences.HomeSettings;
import com.raltavio.common.view.PopupWindowBase;
import com.raltavio.common.view.ProgressWheel;
import com.raltavio.keyguard.cover.api.ApiUrls;
import com.raltavio.keyguard.cover.rectangular.clock.BaseClock;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;
import com.raltavio.keyguard.settings.AppSettings;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;

import java.io.File;
import java.util.HashMap;

public final class BackgroundPreviewPopup extends PopupWindowBase implements View.OnClickListener {
    Context context;
    /**
     * True once the image is at the background path, either found there or copied after a
     * download; store checks this flag.
     */
    boolean downloaded;
    /**
     * Set when the download starts; the callback measures its 2000 ms minimum wait from this time.
     */
    long requestStartTime = 0;
    private FrameLayout container;
    private ImageView previewImage;
    private HashMap params;
    private Button cancelButton;
    private Button storeButton;
    private ProgressWheel progressWheel;
    private BaseClock clockView;
    private View popupView;
    private BitmapUtils imageLoader;
    private final long autoDismissDelay = 2000;

    public BackgroundPreviewPopup(View view, View viewRoot, final Context _context, HashMap params) {
        super(view, viewRoot, _context);
        popupView = viewRoot;
        context = _context;
        this.params = params;
        imageLoader = new BitmapUtils(_context);
    }

    @Override
    public final void createPopWindow(int width, int height) {
        super.createPopWindow(width, height);
        container = (FrameLayout) popupView.findViewById(R.id.relay_bg_preview_container);
        previewImage = (ImageView) popupView.findViewById(R.id.img_view_bg_preview);
        previewImage.setImageResource(R.drawable.aero_bg);
        cancelButton = (Button) popupView.findViewById(R.id.btn_bg_preview_cancel);
        storeButton = (Button) popupView.findViewById(R.id.btn_bg_preview_store);
        progressWheel = (ProgressWheel) popupView.findViewById(R.id.progresswheel_bg_preview);
		progressWheel.setProgress(0.0f);
        cancelButton.setOnClickListener(this);
        storeButton.setOnClickListener(this);
        String imgName = (String) params.get("name");
        imageLoader.display(previewImage, ApiUrls.getBgImg((String) params.get("name"), true));
        // The download goes to a temp path, and the callback copies it to bgPath only on success,
        // so bgPath holds only finished files.
        File tempFile = new File(PathUtils.getBackgroundTempPath(context) + "/" + imgName);
        File bgPath = new File(PathUtils.getBackgroundPath(context) + "/" + imgName);
        // A file from an earlier download is reused: the preview is built at once and no request
        // is made.
        if (bgPath.exists()) {
            initData();
            downloaded = true;
        } else {
            // A 5000 ms timeout for the HttpUtils request.
            HttpUtils http = new HttpUtils(5000);
            requestStartTime = System.currentTimeMillis();
            http.download(ApiUrls.getBgImg(imgName, false), tempFile.getAbsolutePath(), true, new BackgroundDownloadCallback(this, bgPath));
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // clockView is set only by initData, so dismissing before the preview loads skips the
        // clock cleanup.
        if (clockView != null) {
            container.removeView(clockView.getView());
            clockView.stopTime();
            clockView = null;
        }
    }

    /**
     * Resets the wheel, puts a clock for the saved home clock type over the image, and loads the
     * image from the local background path. Each call adds another clock view, and dismiss removes
     * only the last one.
     */
    public final void initData() {
		progressWheel.setProgress(0.0f);
		int clockType = HomeSettings.getHomeClockType();
		clockView = BaseClock.getClockByType(context, clockType);
		View clockLayoutView = clockView.getView();
		container.addView(clockLayoutView);
		imageLoader.display(previewImage, PathUtils.getBackgroundPath(context) + "/" + (String) params.get("name"));
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bg_preview_store: {
                // Without a local copy, store saves nothing but still reaches dismiss below.
                if (downloaded) {
					AppSettings settings = AppSettings.load(context);
					settings.set_selected_background_type(0);
					// Stores the image name, not a full path, together with type 0.
					settings.set_selected_background_path((String) params.get("name"));
					CustomToast.makeText(context, R.string.setting_back_store_success).show();
				}
				break;
            }
			default:
				break;
		}
		// Runs for every click, so both cancel and store close the popup.
		dismiss();
	}

	public final void setProgress(float progress) {
		progressWheel.setProgress(progress);
	}

	public final void setProgressVisible(boolean visible) {
		if (visible) {
			progressWheel.setVisibility(View.VISIBLE);
		} else {
			progressWheel.setVisibility(View.GONE);
		}
	}
	
    public final void showPopWindow(int offsetX, int offsetY) {
        // Always centred; the offsets move it from the centre.
        super.showPopWindow(Gravity.CENTER, offsetX, offsetY);
    }
}
