/*
 * Opens a popup menu when a call-log row is long-pressed. It inflates the popup layout into a
 * focusable PopupWindow stored on the adapter, where the close button and the item listener later
 * dismiss it. The menu is built from parallel label and icon arrays: delete and call always, plus
 * add-to-contacts when ContactHelper.checkPhoneid returns 0. A MenuItemAdapter draws the rows, and
 * PopupItemClickListener2 handles the chosen row for the same entry and position.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.ContactHelper;
import com.raltavio.common.utils.MiscUtils;
import com.raltavio.keyguard.cover.rectangular.activities.entity.CallRecord;

/**
 * The Class PopupLongClickListener.
 */
final class PopupLongClickListener implements View.OnLongClickListener
{
	/** The bottom. */
	final LinearLayout		bottom;
	/** The entry. */
	final CallRecord	entry;
	/** The position. */
	final int			position;
	/** The parent. */
	final CallLogAdapter		parent;

	/**
	 * Instantiates a new popup long click listener.
	 * 
	 * @param paramCallLogAdapter
	 *            the param call log adapter
	 * @param paramRecentPhoneEntity
	 *            the param recent phone entity
	 * @param paramInt
	 *            the param int
	 * @param paramLinearLayout
	 *            the param linear layout
	 */
	PopupLongClickListener(CallLogAdapter paramCallLogAdapter, CallRecord paramRecentPhoneEntity, int paramInt,
			LinearLayout paramLinearLayout)
	{
		this.parent = paramCallLogAdapter;
		this.entry = paramRecentPhoneEntity;
		this.position = paramInt;
		this.bottom = paramLinearLayout;
	}

	public boolean onLongClick(View paramView)
	{
		CallLogAdapter callLogAdapter = this.parent;
		CallRecord entity = this.entry;
		int pos = this.position;
		View popv = LayoutInflater.from(callLogAdapter.context).inflate(R.layout.pop, null, false);
		// Storing the window on the adapter replaces any earlier reference, so PopupCloseListener
		// and PopupItemClickListener2 dismiss the most recent popup.
		callLogAdapter.popupWindow = new PopupWindow(popv, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		callLogAdapter.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		ListView listView = (ListView) popv.findViewById(R.id.pop_list);
		TextView localView = (TextView) popv.findViewById(R.id.tv_pop_title);
		localView.setText(callLogAdapter.context.getResources().getString(R.string.contacts_pop_title));
		((ImageView) popv.findViewById(R.id.iv_pop_close)).setOnClickListener(new PopupCloseListener(callLogAdapter));
		// The two arrays are kept in step: index i of iconIds holds the label and index i of
		// imgIds the image for menu row i. PopupItemClickListener2 switches on that row index: 0
		// delete, 1 call, 2 add.
		int[] iconIds =
		{ R.string.delete_call_log, R.string.str_call_phone };
		int[] imgIds =
		{ R.drawable.sms_to_delete, R.drawable.sms_to_call };
		// When checkPhoneid returns 0, a third entry is appended to both arrays, so the menu has
		// three rows instead of two.
		if (ContactHelper.checkPhoneid(callLogAdapter.context, entity.getNumber()) == 0)
		{
			iconIds = CallLogAdapter.appendIntArray(iconIds, R.string.str_add_to_contacts);
			imgIds = CallLogAdapter.appendIntArray(imgIds, R.drawable.sms_to_add_contact);
		}

		MenuItemAdapter itemAdapter;

		// Empty numbers and numbers starting with "-" pass true as MenuItemAdapter's last
		// argument. The short-circuit || keeps substring off an empty string, and the same test
		// guards the call and add actions in PopupItemClickListener2.
		if (entity.getNumber().isEmpty() || entity.getNumber().substring(0, 1).equals("-"))
		{
			itemAdapter = new MenuItemAdapter(callLogAdapter.context, iconIds, imgIds, true);
		}
		else
		{
			itemAdapter = new MenuItemAdapter(callLogAdapter.context, iconIds, imgIds, false);
		}

		listView.setAdapter(itemAdapter);
		listView.setCacheColorHint(0);
		listView.setOnItemClickListener(new PopupItemClickListener2(callLogAdapter, entity, pos));

		// arrayOfInt is newly allocated and holds zeros, so the popup is placed only by the
		// dp-converted offset and limit values.
		int[] arrayOfInt = new int[2];
		this.parent.popupWindow.showAtLocation(this.bottom, 49,
				arrayOfInt[0] + MiscUtils.dpToPx(parent.context.getResources(), parent.offset),
				arrayOfInt[1] + MiscUtils.dpToPx(parent.context.getResources(), parent.limit));
		// Returning true consumes the long press, so no click follows from the same gesture.
		return true;
	}
}
