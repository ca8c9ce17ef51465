/*
 * Handles a row tap in the long-press popup for one conversation: row 0 starts a call to its
 * address, and row 1 sets up adding or editing its contact. The entity is read from threadList
 * when the popup is built, and the popup is dismissed after any row.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;
import android.widget.AdapterView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.keyguard.cover.rectangular.activities.entity.SmsEntity;

final class SmsMenuItemClickListener implements AdapterView.OnItemClickListener {
    final SmsListView smsView;
    final int position;
    private final SmsEntity pressedEntity;

    SmsMenuItemClickListener(SmsListView smsView, int pos) {
        this.smsView = smsView;
        this.position = pos;
        this.pressedEntity = (SmsEntity) smsView.threadList.get(pos);
    }

    public final void onItemClick(AdapterView<?> arg, View v, int arg2, long arg3) {
        // Uses the threadList entry read at the long-pressed adapter position when the popup was
        // built, so threadList and adapter order must match at that time.
        SmsEntity threadEntity = this.pressedEntity;
        switch (arg2) {
            case 0:
                // The call result comes back through CallResultListener, which shows it as a
                // toast.
                CallHelper.sendCall(smsView.getContext(), threadEntity.getAddress(), new CallResultListener(this));
                break;
            case 1:

                // Both branches set pendingContactAction so that openActivity runs the contact
                // step; only the add branch stores the address, because editing uses contactId.
                if(0 == smsView.contactId){
                    smsView.showToast(R.string.str_please_open_to_save_contact);
                    smsView.pendingContactAction = true;
                    smsView.nofityOpenActivityOnOpenPhoneCover(SmsListView.class);
                    smsView.contactAddress = threadEntity.getAddress();
                }else{
                    smsView.showToast(R.string.str_please_open_to_edit_contact);
                    smsView.pendingContactAction = true;
                    smsView.nofityOpenActivityOnOpenPhoneCover(SmsListView.class);
                }
                break;
        }
        smsView.popupWindow.dismiss();
    }
}
