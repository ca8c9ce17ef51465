/*
 * Inflates a small badge view and shows the unread message and missed-call counts on it.
 * setNotReadMessage stores both counts, which the getters return later. Each count's layout is
 * shown only when that count is positive, and the plain icon is shown only when neither count is.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

public final class NotReadMessageView {
	private int notAnswerCount = 0;
	private ImageView imageIcon = null;
	private int notReadCount = 0;
	private View view = null;

	public NotReadMessageView(Context paramContext) {
		this.view = LinearLayout.inflate(paramContext,
				R.layout.not_read_message, null);
		this.imageIcon = ((ImageView) this.view
				.findViewById(R.id.lockbutton_image));
	}

	public final int getNotAnswerPhone() {
		return this.notAnswerCount;
	}

	public final int getNotReadMessage() {
		return this.notReadCount;
	}

	public final View getView() {
		return this.view;
	}

	/**
	 * A value of -1 keeps the current image; any other value is set as the icon resource.
	 */
	public final void setImageIconResource(int paramInt) {
		if (paramInt != -1)
			this.imageIcon.setImageResource(paramInt);
	}

	public final void setNotReadNotifyMessage(int notReadCount,
			int notAnswerCount) {
		// Example: counts 3 and 0 hide the icon, show toplayout with "3" and hide the missed-call
		// layout. Counts 0 and 0 show only the icon.
		if ((notReadCount <= 0) && (notAnswerCount <= 0))
			this.imageIcon.setVisibility(View.VISIBLE);
		else
			this.imageIcon.setVisibility(View.GONE);
		this.notReadCount = notReadCount;
		if (notReadCount > 0) {
			this.view.findViewById(R.id.toplayout).setVisibility(View.VISIBLE);
			((TextView) this.view.findViewById(R.id.not_read_message))
					.setText(String.valueOf(notReadCount));
		} else
			this.view.findViewById(R.id.toplayout).setVisibility(View.GONE);
		this.notAnswerCount = notAnswerCount;
		if (notAnswerCount > 0) {
			this.view.findViewById(R.id.home_not_answer_phone_layout)
					.setVisibility(View.VISIBLE);
			((TextView) this.view.findViewById(R.id.not_answer_phone))
					.setText(String.valueOf(notAnswerCount));
		} else
			this.view.findViewById(R.id.home_not_answer_phone_layout)
					.setVisibility(View.GONE);
	}
}
