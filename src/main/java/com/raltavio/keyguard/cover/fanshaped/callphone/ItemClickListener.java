/*
 * Handles taps on quick-dial cells. Slot 4 sends the fan page to HomePage. Slots 1 to 3 save the
 * contact in AnswerPhonePrefs, log a stat event and dial the stored number, and CallResultListener
 * shows the outcome on the tips panel. A slot without a number instead shows a hint and asks the
 * address-book listener to fill it, and other positions do nothing.
 */
package com.raltavio.keyguard.cover.fanshaped.callphone;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.phone.NumberPlugs;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.keyguard.cover.fanshaped.helpers.HomePage;
import com.raltavio.keyguard.cover.rectangular.activities.AnswerPhonePrefs;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;
import com.tencent.stat.StatService;

final class ItemClickListener implements View.OnClickListener {

    private int position;
    final CallPhoneShortcutAdapter outer;
    Context context;

    public ItemClickListener(final CallPhoneShortcutAdapter callphoneshortcutadapter, Context context, int position) {
        outer = callphoneshortcutadapter;
        this.position = position;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Slot 4 is the back cell; without a page set the tap is ignored.
        if (position == 4) {
            if (outer.fanshapedPage != null)
                outer.fanshapedPage.go(HomePage.class);
        } else if (position > 0 && position < 4) {
            Logger.i("phonenumber:" + outer.getItem(position).getPhonenumber());
            // A null or empty number counts as an empty slot.
            if (outer.getItem(position).getPhonenumber() != null && !"".equals(outer.getItem(position).getPhonenumber())) {

                ContactInfo contactInfo = outer.getItem(position);
                AnswerPhonePrefs.setCallPhoneContactInfo(contactInfo);

                String phoneNumber = contactInfo == null ? "" : contactInfo.getPhonenumber();

                // Created once and shared through the adapter's static field.
                if (CallPhoneShortcutAdapter.numberPlugs == null) {
                    CallPhoneShortcutAdapter.numberPlugs = new NumberPlugs(context);
                }

                // The looked-up avatar, location and name fill the new ContactInfo, but only its
                // number is passed to sendCall.
                Bundle bundle = NumberPlugs.getContact(context, phoneNumber);
                ContactInfo contact = new ContactInfo();
                contact.setPhonenumber(phoneNumber);
                contact.setICON((Bitmap) bundle.getParcelable("avatar"));
                contact.setAddress(bundle.getString("location"));
                contact.setName(bundle.getString("name"));

                // One event name per slot, for example kview_shortcut_callphone_2 for slot 2.
                StatService.trackCustomEvent(context, "kview_shortcut_callphone_" + position);

                CallHelper.sendCall(context, contact.getPhonenumber(), new CallResultListener(this));

            } else {

                outer.tipsPanel.showTips(context.getResources().getString(R.string.shortcut_callphone_open_protect_cover));

                // Slot s shows the contact stored at index s - 1 (slot 0 is the phone icon).
                if (outer.addressBookListener != null) {
                    outer.addressBookListener.onOpenPhoneAddressBook(position - 1);
                }

            }
        }

    }
}
