/*
 * Carries out the row menu choice by position. Choice 0 opens the outgoing call view for the
 * message's number. Choice 1 shows a hint toast and passes the number to the contact listener, if
 * one is set. The adapter's popup is dismissed afterwards.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.view.View;
import android.widget.AdapterView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.ContactHelper;
import com.raltavio.keyguard.cover.rectangular.activities.AnswerPhoneView;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;
import com.raltavio.keyguard.cover.rectangular.activities.entity.TextItemEntity;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {

	final MessageDetailAdapter adapter;
	final TextItemEntity message;
	PopupItemClickListener(MessageDetailAdapter o, TextItemEntity m) {
		adapter = o;
		message = m;
	}

	@Override
	public final void onItemClick(android.widget.AdapterView<?> parent,
			View view, int position, long id) {

		switch (position) {
		case 0:
			// 拨打电话
			ContactInfo contactInfo = new ContactInfo();
			// The message's name serves both as the phone number and as the key for the
			// contact-name lookup.
			contactInfo.setPhonenumber(message.getName());
			contactInfo.setFriend(true);
			// The contact's name, if any; the call state fills in name and place once it connects.
			contactInfo.setAddress("");
			contactInfo.setCompanyName("");
			contactInfo.setName(ContactHelper.getContact(adapter.mContext, message.getName()).getString("name"));

			AnswerPhoneView.startAnswerPhoneView(adapter.coverView, contactInfo,
					156);
			break;
		case 1:
			// 打开手机本地联系人窗口
			adapter.showToast(adapter.mContext,adapter.mContext.getResources().getString(
							R.string.str_please_open_to_save_contact));
			if(adapter.contactListener != null){
				adapter.contactListener.onOpenPhoneContactBook(message.getName());
			}
			break;
		}
		// Dismissal runs for every position, including those matching no case.
		adapter.popupWindow.dismiss();
		
	}

}
