package com.raltavio.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow that shows a given content view over an anchor view. createPopWindow sizes it and
 * makes it focusable, so a touch outside or the back key dismisses it; showPopWindow shows it
 * over the anchor's window with the given gravity and offsets.
 */
public class PopupWindowBase extends PopupWindow {
	protected final View anchorView;
	protected final View contentView;
	protected final Context context;

	public PopupWindowBase(View anchorView, View contentView, Context context) {
		super(context);
		this.anchorView = anchorView;
		this.contentView = contentView;
		this.context = context;
	}

	public void createPopWindow(int width, int height) {
		setContentView(contentView);
		setWidth(width);
		setHeight(height);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}

	public void showPopWindow(int gravity, int x, int y) {
		showAtLocation(anchorView, gravity, x, y);
	}
}
