/*
 * Handles a short tap on a call-log row. It looks up the record at the stored position in the
 * owning adapter's entity list and either dials it or refuses. An empty number, or one starting
 * with "-", gets a toast instead of a call. Any other number goes to CallHelper.sendCall with a
 * CallResultListener, which reports the outcome as a toast.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.keyguard.cover.rectangular.activities.entity.CallRecord;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

/**
 * Short tapped clicked listener.
 * 
 */
final class ContactCallListener implements View.OnClickListener
{
	/** The position. */
	final int		position;
	/** The parent. */
	final CallLogAdapter	owner;

	/**
	 * Instantiates a new contact call listener.
	 * 
	 * @param paramCallLogAdapter
	 *            the param call log adapter
	 * @param paramInt
	 *            the param int
	 */
	ContactCallListener(CallLogAdapter paramCallLogAdapter, int paramInt)
	{
		this.owner = paramCallLogAdapter;
		this.position = paramInt;
	}

	public void onClick(View view)
	{
		// The position is fixed when the listener is created, so it indexes entities as they stand
		// at click time. The cast assumes the list holds CallRecord objects.
		CallRecord entry = (CallRecord) this.owner.entities.get(this.position);

		if (entry.getNumber().isEmpty())
		{
			CustomToast.makeText(this.owner.context, R.string.str_do_no_call_unknow_number).show();
		}
		else
		{
			// This runs only after the empty test above, because substring(0, 1) on an empty
			// string would throw.
			if (entry.getNumber().substring(0, 1).equals("-"))
			{
				CustomToast.makeText(this.owner.context, R.string.str_do_no_call_unknow_number).show();
			}
			else
			{
				ContactInfo contactInfo = new ContactInfo();
				contactInfo.setPhonenumber(entry.getNumber());
				contactInfo.setFriend(true);
				contactInfo.setAddress("深圳市");
				contactInfo.setCompanyName("");
				contactInfo.setName(entry.getName());
				CallHelper.sendCall(this.owner.context, entry.getNumber(), new CallResultListener(this));

			}
		}
	}
}
