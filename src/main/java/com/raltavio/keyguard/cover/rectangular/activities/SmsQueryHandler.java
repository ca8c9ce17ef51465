/*
 * Completion callback for SmsBoxView's first conversation query, run on the thread that created
 * it. It turns every row into a TextItemEntity: received rows use the sms_list_he_item layout and
 * all others use sms_list_me_item. It appends them to the host's messages in the cursor's
 * newest-first order and installs a new MessageDetailAdapter on the list. The cursor is closed on
 * every path.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.rectangular.activities.entity.TextItemEntity;
import com.raltavio.keyguard.cover.rectangular.adapter.MessageDetailAdapter;

final class SmsQueryHandler extends AsyncQueryHandler{
	final SmsBoxView host;

	@Override
	protected final void onQueryComplete(int token, Object cookie, Cursor cursor) {
		super.onQueryComplete(token, cookie, cursor);
		// A panel that is already destroyed gets nothing, but the cursor is still closed.
		if(host.destroyed){
			if(cursor!=null){
				cursor.close();
			}
			return;
		}
		// A null or empty cursor leaves the list without an adapter and smsAdapter unchanged.
		if (cursor != null&&cursor.getCount()>0) {
			Logger.e("----the sms count :"+cursor.getCount());
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				int type = cursor.getInt(cursor.getColumnIndex("type"));
				// Type 1 marks an inbox (received) message in the SMS provider. For example, rows
				// of types 1, 2, 1 become he, me, he items, in that order.
				if (type == 1) {
					TextItemEntity msg = new TextItemEntity(cursor.getString(cursor.getColumnIndex("address")), cursor.getLong(cursor.getColumnIndex("date")), cursor.getString(cursor.getColumnIndex("body")), R.layout.sms_list_he_item,cursor.getInt(cursor.getColumnIndex("_id")));
					host.messages.add(msg);
				} else {
					TextItemEntity msg = new TextItemEntity(cursor.getString(cursor.getColumnIndex("address")), cursor.getLong(cursor.getColumnIndex("date")), cursor.getString(cursor.getColumnIndex("body")), R.layout.sms_list_me_item,cursor.getInt(cursor.getColumnIndex("_id")));
					host.messages.add(msg);
				}
			}
			
			// A new adapter is built on each completion, with the host as its contact-book
			// listener, so requests reach SmsBoxView.onOpenPhoneContactBook.
			host.smsAdapter=new MessageDetailAdapter(host.getContext(), host,host.phoneNumber);
			host.smsAdapter.assignment(host.messages);
			host.smsAdapter.setOpenPhoneContactBookListener(host);
			if(host.messages.size()>0){
				Logger.e("----the messages_list size:"+host.messages.size());
				host.listView.setAdapter(host.smsAdapter);
				host.listView.setDivider(null);
				// Position 0 holds the newest message, so the list opens at the latest one.
				host.listView.setSelection(0);
			}
		}
		if(cursor!=null){
			cursor.close();
		}
	}
	
	public SmsQueryHandler(SmsBoxView host, ContentResolver cr) {
		super(cr);
		this.host = host;
	}
	


}
