package com.raltavio.keyguard.cover.fanshaped.callphone;

import android.content.Context;
import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

/**
 * A long press on slots 1 to 3 shows the hint toast and asks the listener to open the address book
 * for that position.
 */
final class ItemLongClickListener implements View.OnLongClickListener {

    final CallPhoneShortcutAdapter owner;
    private int position;
    private Context context;

    public ItemLongClickListener(final CallPhoneShortcutAdapter outer, Context ctx, int position) {
        owner = outer;
        this.position = position;
        context = ctx;
    }

    @Override
    public boolean onLongClick(View view) {

        CallPhoneShortcutAdapter.showToast(context, context.getResources().getString(R.string.shortcut_callphone_open_protect_cover));

        // Slot s shows the contact stored at index s - 1 (slot 0 is the phone icon).
        if (owner.addressBookListener != null) {
            owner.addressBookListener.onOpenPhoneAddressBook(position - 1);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
