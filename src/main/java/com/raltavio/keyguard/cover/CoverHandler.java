/*
 * Handler that turns numbered messages into calls on its CoverWindowView, so work posted from
 * other threads runs on the handler's looper. Codes 1 and 2 finish and start views, 3 sets the
 * title visibility, 4 applies a background drawable, 5 sets screen brightness and 6 refreshes the
 * clock type. Unknown codes are ignored.
 */
package com.raltavio.keyguard.cover;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.raltavio.common.config.CoverHelper;

final class CoverHandler extends Handler {
    final CoverWindowView owner;

    CoverHandler(CoverWindowView owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                owner.onFinishView(msg);
                break;
            case 2:
                owner.onStartView(msg);
                break;
            case 3:
                // Title visibility comes from the bundle key "visiable". For the one OEM name
                // tested here, the message is dropped.
                if (!CoverHelper.getOemName().equals("bifer")) {
                    int visiable = msg.getData().getInt("visiable");
                    owner.onSetTitleStatus(visiable);
                }
                break;
            case 4: {
                // The background travels in msg.obj. A null drawable leaves all children
                // unchanged.
                Drawable background = (Drawable) msg.obj;
                if (background != null) {
                    int childCount = owner.getChildCount();
                    Log.i(owner.instanceTag, "onUpdateCoverBackground(msg) -- count:" + childCount);
                    if (childCount >= 0) {
                        for (int i = 0; i < childCount; i++) {
                            View child = owner.getChildAt(i);
                            // Only CoverPanelView children that report isArrowSetBackground take
                            // the drawable, and other children keep their own. The same Drawable
                            // instance is set on each matching child.
                            if (child != null && child instanceof CoverPanelView) {
                                CoverPanelView panel = (CoverPanelView) child;
                                Log.i(owner.instanceTag, "onUpdateCoverBackground(msg) -- setbackground:" + panel.arrowSetBackground);
                                if (panel.isArrowSetBackground()) {
                                    Log.i(owner.instanceTag,
                                            "onUpdateCoverBackground(msg) -- name:"
                                            + child.getClass().getSimpleName() + ",bitmap:" + background);
                                    // setBackground exists from API 16. Older releases use the
                                    // deprecated setBackgroundDrawable.
                                    if (Build.VERSION.SDK_INT > 15) {
                                        child.setBackground(background);
                                    } else {
                                        child.setBackgroundDrawable(background);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 5:
                // Brightness is read from the bundle key "val". A missing key gives 0.0.
                float val0 = msg.getData().getFloat("val");
                owner.applyScreenBrightness(val0);
                break;
            case 6:
                owner.onUpdateClockType();
                break;
        }
    }
}
