/*
 * Quick dial strip: it inflates its layout and fills its icon_shortcuts group with contacts
 * through a CallPhoneShortcutAdapter. setFanshapedPage must be called before the first visible
 * change, because initView builds the adapter once and registers the host, cast to QuickDialPage,
 * as its address book listener. Each time the bar becomes visible, the adapter receives the page
 * references again and reloads all saved contacts.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.ContactSettings;
import com.raltavio.keyguard.cover.fanshaped.RotatePage;
import com.raltavio.keyguard.cover.fanshaped.callphone.CallPhoneShortcutAdapter;

/**
 * 快捷拨号Bar
 *
 */
public final class QuickDialBar implements View.OnClickListener {

	private Context context;

	private View view;

	private CallPhoneShortcutAdapter shortcutsView;

	private RotatePage pageHost = null;
	private QuickDialPage pageListener = null;

	public QuickDialBar(Context context) {
		this.context = context;
		view = RelativeLayout.inflate(context,
				R.layout.fanshaped_bar_quickdial, null);
	}

	public final View getView() {

		return view;
	}

	public final void initView() {
		if (shortcutsView == null) {
			shortcutsView = new CallPhoneShortcutAdapter(this.context,
					(ViewGroup) view.findViewById(R.id.icon_shortcuts));
			// A pageHost that is a RotatePage other than QuickDialPage throws ClassCastException
			// here.
			shortcutsView.setOpenPhoneAddressBookListener((QuickDialPage) pageHost);
		}
		if (shortcutsView != null) {
			shortcutsView.setFanshapedPage(pageHost, pageListener);
		}
		shortcutsView.setBackgroundResId(R.drawable.answerphone_head_icon);
		shortcutsView
				.setEntity(ContactSettings.getAllContacts());
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	public final void onVisibilityChanged(boolean isVisible) {
		if (isVisible) {
			initView();
		}
	}

	/**
	 * Only stores the references; they reach the adapter on the next initView.
	 */
	public final void setFanshapedPage(RotatePage page,
			QuickDialPage fanshapedPage) {
		this.pageHost = page;
		this.pageListener = fanshapedPage;
	}
}
