/*
 * Completion callback for SmsBoxView's new-message query, which returns at most the thread's
 * newest row. A received row is inserted at index 0 of the host's messages unless the current head
 * has the same date. Then the shared adapter is refreshed and the list scrolled to the top.
 * Results for a destroyed panel are dropped, and the cursor is closed on every path.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.rectangular.activities.entity.TextItemEntity;

final class SmsUpdateQueryHandler extends AsyncQueryHandler{
	final SmsBoxView host;

	@Override
	protected final void onQueryComplete(int token, Object cookie, Cursor cursor) {
		Logger.d("onQueryComplete");
		super.onQueryComplete(token, cookie, cursor);
		if(host.destroyed){
			if(cursor!=null){
				cursor.close();
			}
			return;
		}

		if (cursor != null&&cursor.getCount()>0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				int type = cursor.getInt(cursor.getColumnIndex("type"));

				// Only received messages (type 1) are added, at the top of the newest-first list;
				// other types are skipped.
				if (type == 1) {
					TextItemEntity msg = new TextItemEntity(cursor.getString(cursor.getColumnIndex("address")), cursor.getLong(cursor.getColumnIndex("date")), cursor.getString(cursor.getColumnIndex("body")), R.layout.sms_list_he_item,cursor.getInt(cursor.getColumnIndex("_id")));
					if(host.messages.size()>0){	
						TextItemEntity smsEntity=(TextItemEntity) host.messages.get(0);			
						// A row with the same date as the head is taken as the message already
						// shown. For example, with a head date of 1000, a row dated 1000 adds
						// nothing and a row dated 1200 goes to index 0.
						if(smsEntity.getDate()!=msg.getDate()){
							host.messages.add(0, msg);
						}
					}else{
						host.messages.add(0, msg);
					}
					Logger.w("phone:"+msg.getName()+"-------body:"+msg.getText());
				}
				Logger.w("---size--------"+host.messages.size());
			}

			// Uses the adapter that SmsQueryHandler created, which exists only if the first load
			// found rows. The refresh and scroll run even when nothing was added.
			host.smsAdapter.assignment(host.messages);
			host.smsAdapter.notifyDataSetChanged();
			host.listView.smoothScrollToPosition(0);
		}

		if(cursor!=null){
			cursor.close();
		}
	}


	public SmsUpdateQueryHandler(SmsBoxView host, ContentResolver cr) {
		super(cr);
		this.host = host;
	}

}
