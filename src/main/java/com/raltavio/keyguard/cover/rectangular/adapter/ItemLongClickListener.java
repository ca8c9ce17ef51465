/*
 * Opens a menu popup when a message row is long-pressed. It inflates a popup with a title, a close
 * icon and a menu list, and stores it on the adapter so the dismiss and item listeners can close
 * it. It then shows the popup near the top of the row's window. Calling is always offered; when
 * ContactHelper returns 0 for the adapter's phone id, adding to contacts is appended as the second
 * entry.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.ContactHelper;
import com.raltavio.common.utils.MiscUtils;
import com.raltavio.keyguard.cover.rectangular.activities.entity.TextItemEntity;

final class ItemLongClickListener implements View.OnLongClickListener {

	final MessageDetailAdapter adapter;
	final TextItemEntity message;
	final int position;
	final LinearLayout layout;
	ItemLongClickListener(MessageDetailAdapter o, TextItemEntity m, int p, LinearLayout l){
		adapter = o;
		message = m;
		position = p;
		layout = l;
	}
	
	@Override
	public final boolean onLongClick(View v) {
		View view = LayoutInflater.from(adapter.mContext).inflate(R.layout.pop, null, false);
		// The popup is focusable, and the empty BitmapDrawable background lets a touch outside it
		// dismiss it.
		adapter.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		adapter.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		ListView list = (ListView) view.findViewById(R.id.pop_list);
		TextView title = (TextView) view.findViewById(R.id.tv_pop_title); // 标题
		title.setText(adapter.mContext.getResources().getString(R.string.str_msg_pop_menu));
		ImageView close = (ImageView) view.findViewById(R.id.iv_pop_close); // 关闭
		close.setOnClickListener(new PopupDismissListener(adapter));
		
		// Texts and icons stay parallel: index 0 is call and index 1 is add to contacts, the
		// positions that PopupItemClickListener switches on.
		int[] texts = { R.string.str_call_phone};
		int[] icons = {  R.drawable.sms_to_call };
		if (ContactHelper.checkPhoneid(adapter.mContext,adapter.phoneId) == 0) {
			texts = MessageDetailAdapter.appendValue(texts, R.string.str_add_to_contacts);
			icons = MessageDetailAdapter.appendValue(icons, R.drawable.sms_to_add_contact);
			
		}
		list.setAdapter(new MenuItemAdapter(adapter.mContext, texts, icons, false));
		list.setOnItemClickListener(new PopupItemClickListener(adapter, message));
		
		// location stays zero, so only the adapter's dp offsets place the popup; with the defaults
		// 0 and 100 it is centred horizontally and 100 dp below the top.
		int[] location = new int[2];
		adapter.popupWindow.showAtLocation(layout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, location[0]+ MiscUtils.dpToPx(adapter.mContext.getResources(),adapter.offsetX),location[1]+MiscUtils.dpToPx(adapter.mContext.getResources(),adapter.offsetY));
		
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

	
	
}
