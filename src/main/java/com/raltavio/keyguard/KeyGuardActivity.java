/*
 * Shows a full-screen cover view in a system-level window that appears over the lock screen and
 * dismisses the keyguard. onCreate first builds the window attributes with getDisplayParam,
 * applies them along with the window type, then sets a RectangularCoverView as the content. It
 * then hands that view and the activity to a WatchCoverHandler.
 */
package com.raltavio.keyguard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.raltavio.keyguard.cover.CoverWindowView;
import com.raltavio.keyguard.cover.CoverSize;
import com.raltavio.keyguard.cover.rectangular.RectangularCoverView;
import com.raltavio.keyguard.services.WatchCoverHandler;
import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

public class KeyGuardActivity extends Activity {

    private WatchCoverHandler coverController;

    private BroadcastReceiver screenReceiver;

    /**
     * Edits the window's own attribute object in place and returns that same object. The flags are
     * assigned rather than OR-ed, so any flags set earlier on this window are discarded.
     */
    public WindowManager.LayoutParams getDisplayParam(WindowManager wm) {
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        CoverSize windowSize = CoverWindowView.getWindowSize(wm);

        windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        windowParams.flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // The keep-screen-on flag is added only when the stored sleep time is nonzero; with 0 the
        // flag stays off.
        if (SleepTimeSettings.getSleepTime(this) != 0) {
            windowParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        }

        windowParams.format = PixelFormat.RGBA_8888;
        windowParams.width = windowSize.width;
        windowParams.height = windowSize.height;
        // A value of 1 asks for full brightness while this window is shown, in place of the user's
        // level.
        windowParams.screenBrightness = 1;
        windowParams.x = 0;
        windowParams.y = 0;

        return windowParams;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WindowManager wm = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        getWindow().setAttributes(getDisplayParam(wm));
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        RectangularCoverView cover = new RectangularCoverView(KeyGuardActivity.this);
        setContentView(cover);
        // The handler is built after setContentView, so the cover it receives is already the
        // activity's content.
        coverController = new WatchCoverHandler(cover, KeyGuardActivity.this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (screenReceiver != null) this.unregisterReceiver(screenReceiver);
    }


    @Override
    public boolean onKeyDown(int keyCode,KeyEvent msg) {
        // The back key is not handled, so it cannot close the cover
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, msg);
    }
}
