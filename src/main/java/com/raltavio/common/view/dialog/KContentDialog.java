/*
 * Dialog without a title bar, with the padding removed from its bottom button row and a fixed
 * offset from the top. Because it passes TYPE_SYSTEM_ALERT, KDialog.initWindow leaves the window
 * type and brightness untouched.
 */
package com.raltavio.common.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;

/**
 * 底部带按钮的 dialog
 * 默认隐藏标题栏
 */

public class KContentDialog extends KDialog2 {
    protected LinearLayout bottomButtonContainer = null;
    private ImageView bottomLine;

    public KContentDialog(Context context) {
        super(context, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, Gravity.TOP| Gravity.CENTER_HORIZONTAL);

        hideHeader();
        bottomLine = (ImageView) findViewById(R.id.kdialog_bottom_button_container_line);

        // 底部的按钮
        bottomButtonContainer = (LinearLayout) findViewById(R.id.kdialog_bottom_button_container);
        bottomButtonContainer.setPadding(0, 0, 0, 0);
        // Runs after KDialog2's init, so this y offset replaces the one set there by
        // setKDialogWidthHeight.
        setKdialogTop((int)getContext().getResources().getDimension(R.dimen.kview_dialog_padding_top));
    }

    /**
     * GONE also frees the space the row took in the layout.
     */
    public final void hideBottomButton() {
        bottomButtonContainer.setVisibility(View.GONE);
    }
}
