/*
 * Handles a long press on one speed-dial cell with the same rules as the adapter's
 * onItemLongClick: in cover mode it shows a tip and asks for the address book, otherwise it clears
 * the saved contact and the slot.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.ContactSettings;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;

final class ShortcutLongClickListener
    implements
      View.OnLongClickListener
{
  final ShortcutCallPhoneAdapter adapter;
  private int position;

  public ShortcutLongClickListener( ShortcutCallPhoneAdapter adapter,
      int position )
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final boolean onLongClick( View view )
  {
    if ( adapter.coverView != null )
    {
      String tipsStr = adapter.context.getResources().getString(
          R.string.shortcut_callphone_open_protect_cover );
      adapter.showToast( adapter.context, tipsStr );
      if ( adapter.openPhoneAddressBookListener != null )
      {
        adapter.openPhoneAddressBookListener.onOpenPhoneAddressBook( position );
      }
    } else
    {
      ContactSettings.addContact( null, position );
      adapter.entities.set( position, new ContactInfo() );
      adapter.notifyDataSetChanged();
    }
    // Always returns true, so the long press is consumed and no click follows.
    return true;
  }
}
