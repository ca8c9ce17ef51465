/*
 * Handles a tap on one speed-dial cell, fixed to the position it was built with. In cover mode a
 * filled slot is saved through AnswerPhonePrefs, reloaded with loadContact, logged as a stat event
 * and dialled, with the result reported by ShortcutCallResultListener. An empty slot shows a tip
 * and falls through to the address-book listener, which, when set, also handles every tap outside
 * cover mode.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.keyguard.cover.rectangular.activities.AnswerPhonePrefs;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;
import com.tencent.stat.StatService;

final class ShortcutClickListener
    implements
      View.OnClickListener
{
  final ShortcutCallPhoneAdapter adapter;
  private int position;

  public ShortcutClickListener( ShortcutCallPhoneAdapter adapter, int position )
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick( View view )
  {
    if ( adapter.coverView != null )
    {
      String phoneNumber = adapter.getItem( position ).getPhonenumber();
      if ( phoneNumber != null
          && !"".equals( phoneNumber.trim() )
          && !"null".equals( phoneNumber.toLowerCase() ) )
      {
        ContactInfo contactinfo = adapter.getItem( position );
        AnswerPhonePrefs.setCallPhoneContactInfo( contactinfo );
        contactinfo = adapter.loadContact( contactinfo == null ? ""
            : contactinfo.getPhonenumber() );
        // The event name embeds the position, e.g. slot 2 logs kview_shortcut_callphone_2.
        StatService.trackCustomEvent( adapter.context,
            "kview_shortcut_callphone_" + position );
        CallHelper.sendCall( adapter.context, contactinfo.getPhonenumber(),
            new ShortcutCallResultListener( this ) );
        return;
      } else
      {
        String tipsStr = adapter.context.getResources().getString(
            R.string.shortcut_callphone_open_protect_cover );
        adapter.showToast( adapter.context, tipsStr );
      }
    }
    if ( adapter.openPhoneAddressBookListener != null )
    {
      adapter.openPhoneAddressBookListener.onOpenPhoneAddressBook( position );
    }
  }
}
