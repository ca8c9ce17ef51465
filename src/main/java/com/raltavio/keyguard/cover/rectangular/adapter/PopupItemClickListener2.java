/*
 * Handles a choice in the long-press menu of one call-log entry, using the entry and list position
 * captured when the menu was built. Row 0 deletes the entry's call-log records; if any were
 * deleted, it removes the row from the adapter and refreshes it. Row 1 dials the number through
 * CallHelper. Row 2 asks the adapter's ContactBookListener to open the contact book for the
 * number. Rows 1 and 2 act only on numbers that are non-empty and do not start with "-"; otherwise
 * the popup stays open.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.CallLogUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.keyguard.cover.rectangular.activities.entity.CallRecord;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

/**
 * Item clicked callback method.
 *
 * 
 */
final class PopupItemClickListener2 implements AdapterView.OnItemClickListener
{
	/** The entry. */
	final CallRecord	entry;
	/** The position. */
	final int			position;
	/** The parent. */
	final CallLogAdapter		parent;

	/**
	 * Instantiates a new popup item click listener.
	 * 
	 * @param paramCallLogAdapter
	 *            the param call log adapter
	 * @param paramRecentPhoneEntity
	 *            the param recent phone entity
	 * @param paramInt
	 *            the param int
	 */
	PopupItemClickListener2(CallLogAdapter paramCallLogAdapter, CallRecord paramRecentPhoneEntity, int paramInt)
	{
		this.parent = paramCallLogAdapter;
		this.entry = paramRecentPhoneEntity;
		this.position = paramInt;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The switch uses the menu row index from the click. The position field is the call-log
		// row to remove.
		switch (position)
		{
			case 0:// 删除通话记录
				Toast.makeText(this.parent.context, "0", Toast.LENGTH_SHORT);
				// Deletion is judged by the returned count. A count of zero leaves the list
				// untouched and shows no tip, but the popup still closes.
				int total = CallLogUtils.deleteCallLogByNumber(this.parent.context, this.entry.getNumber(),
						this.entry.getId());
				if (total > 0)
				{
					// Removes by index, which assumes entities has not changed since the long
					// press that created this listener.
					this.parent.entities.remove(this.position);
					this.parent.notifyDataSetChanged();
					CustomToast.showColorTips(this.parent.context, R.string.str_delete_recent_phone_success,
							R.color.green);
				}
				this.parent.popupWindow.dismiss();
				break;
			case 1:// 拨打电话
				if (!this.entry.getNumber().isEmpty())
				{
					// The empty check comes first, so substring(0, 1) is never called on an empty
					// number.
					if (!this.entry.getNumber().substring(0, 1).equals("-"))
					{
						ContactInfo contactInfo = new ContactInfo();
						contactInfo.setPhonenumber(this.entry.getNumber());
						contactInfo.setFriend(true);
						contactInfo.setAddress("vvvvvvvvvv");
						contactInfo.setCompanyName("");
						contactInfo.setName("bbbb");
						Logger.e("开始拨打电话...电话号码是:" + this.entry.getNumber());
						// The result of the call attempt comes back through
						// PopupCallResultListener, which shows it through the adapter's showToast.
						CallHelper.sendCall(this.parent.context, this.entry.getNumber(),
								new PopupCallResultListener(this));
						this.parent.popupWindow.dismiss();
					}
				}
				break;
			// Row 2 exists only when PopupLongClickListener appended the add-to-contacts entry,
			// which it does when checkPhoneid returned 0 for this number.
			case 2:// 添加到联系人
				if (!this.entry.getNumber().isEmpty())
				{
					if (!this.entry.getNumber().substring(0, 1).equals("-"))
					{
						this.parent.showToast(
								this.parent.context,
								this.parent.context.getResources().getString(
										R.string.str_please_open_to_save_contact));
						if (this.parent.listener != null)
						{
							this.parent.listener.onOpenPhoneContactBook(this.entry.getNumber());
						}
						this.parent.popupWindow.dismiss();
					}
				}
				break;
		}
	}

}
