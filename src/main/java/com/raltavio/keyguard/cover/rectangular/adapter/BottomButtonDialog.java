/*
 * Turns a KDialog2 into a header-less dialog pinned at top centre in a system-error window type.
 * Its top offset, width and height come from album dialog dimensions. The bottom button container
 * loses its padding, and the resulting content text size is logged.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.view.dialog.KDialog2;

/*
 * 提示dialog（底部button PopDialog）
 */
public final class BottomButtonDialog extends KDialog2 {

	private ImageView containerLine;
	protected LinearLayout buttonContainer = null;

	public BottomButtonDialog(Context context) {
		// TYPE_SYSTEM_ERROR places the dialog in a system window layer above ordinary application
		// windows.
		super(context, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		this.setContentTextSizeResId(R.dimen.kview_dialog_albums_content_txt_size);
		hideHeader();
		containerLine = (ImageView) findViewById(R.id.kdialog_bottom_button_container_line);
		buttonContainer = (LinearLayout) findViewById(R.id.kdialog_bottom_button_container);
		buttonContainer.setPadding(0, 0, 0, 0);

		this.setKdialogTop((int) getContext().getResources().getDimension(
				R.dimen.kview_dialog_paddingtop_album));
		this.setKDialogWidthHeight(
				(int) getContext().getResources().getDimension(
						R.dimen.kview_dialog_albums_width),
				(int) getContext().getResources().getDimension(
						R.dimen.kview_dialog_albums_height));
		
		
		Logger.i("dialog内容字体大小是：" + this.getContentTextSize());
	}

}
