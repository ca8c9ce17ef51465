/*
 * Backs a grid of speed-dial slots, one ContactInfo per slot, and handles taps on them. The
 * constructor fills the list with empty ContactInfo placeholders, one for each slot that
 * CoverHelper reports, so both setData overloads can replace entries by index. Behaviour splits on
 * coverView. When a cover panel is set, getView attaches ShortcutClickListener and
 * ShortcutLongClickListener, a tap on a filled slot places a call, and tips go to the panel. When
 * it is null, a long press empties the slot and tips show as toasts. onItemClick and
 * onItemLongClick repeat the same logic for grids that use item listeners.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.phone.NumberPlugs;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.ContactHelper;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.preferences.ContactSettings;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.rectangular.activities.AnswerPhonePrefs;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;
import com.raltavio.keyguard.musicplayer.view.HaoImageView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public final class ShortcutCallPhoneAdapter
    extends
      BaseAdapter
    implements
      AdapterView.OnItemClickListener,
      AdapterView.OnItemLongClickListener
{
  /**
   * Package-private so the click, long-click and call-result listener classes in this package can
   * read them through the adapter.
   */
  Context         context     = null;
  List            entities    = null;
  CoverPanelView  coverView   = null;
  private String  tag         = getClass().getSimpleName();
  /**
   * -1 means unset for both: the default selector background and the layout's own text colour
   * stay. textColor holds a colour resource id, not a colour value.
   */
  private int     backgroundResId = -1;
  private int     textColor       = -1;
  private NumberPlugs numberPlugs =  null;
  OpenPhoneAddressBookListener openPhoneAddressBookListener = null;

  public ShortcutCallPhoneAdapter( Context context )
  {
    this.context = context;
    initEntities();
  }
  /**
   * Builds a fresh ContactInfo from the contact Bundle for the number, reading the avatar,
   * location and name keys; the stored phone number is the one passed in, so the dialled number
   * equals the slot's.
   */
  final ContactInfo loadContact( String phoneNumber )
  {
    if ( numberPlugs == null )
    {
      numberPlugs = new NumberPlugs( context );
    }
    Bundle bundle = NumberPlugs.getContact( context, phoneNumber );
    ContactInfo info = new ContactInfo();
    info.setPhonenumber( phoneNumber );
    info.setICON( ( Bitmap )bundle.getParcelable( "avatar" ) );
    info.setAddress( bundle.getString( "location" ) );
    info.setName( bundle.getString( "name" ) );
    return info;
  }
  private void initEntities()
  {
    if ( entities == null )
    {
      entities = new ArrayList();
    }
    // With a slot count of 9 this adds nine empty ContactInfo entries, positions 0 to 8, which
    // getView shows as empty slots.
    for ( int i = 0; i < CoverHelper.getShortCutCallPhoneNumberCount(); i++ )
    {
      entities.add( new ContactInfo() );
    }
  }
  public final void cancelToast()
  {
    CustomToast.cancelKToast();
  }

  @Override
  public final int getCount()
  {
    return entities == null ? 0 : entities.size();
  }

  @Override
  public final ContactInfo getItem( int position )
  {
    return ( ContactInfo )entities.get( position );
  }

  @Override
  public final long getItemId( int position )
  {
    return 0;
  }

  @SuppressLint( "NewApi" )
  @Override
  public final View getView( int position, View convertView,
      ViewGroup parent )
  {
    if ( convertView == null )
    {
      convertView = LinearLayout.inflate( context,
          R.layout.shortcut_callphone_gridview_item, null );
    }
    TextView positionView = ( TextView )convertView
        .findViewById( R.id.shortcut_callphone_gridview_item_contact_position );
    TextView nameView = ( TextView )convertView
        .findViewById( R.id.shortcut_callphone_gridview_item_contact_name );
    positionView.setText( String.valueOf( position + 1 ) );
    ContactInfo info = ( ContactInfo )entities.get( position );
    nameView.setText( R.string.shortcut_callphone_item_str );
    HaoImageView iconView = ( HaoImageView )convertView
        .findViewById( R.id.shortcut_callphone_gridview_item_contact_icon );
    // Background, visibility and icon are reset on each call because the cell may be recycled from
    // a filled slot.
    positionView.setBackgroundResource( R.drawable.setting_short_call_add_contact_selector );
    positionView.setVisibility( View.VISIBLE );
    // A custom background replaces the slot number, leaving only the background image.
    if ( backgroundResId != -1 )
    {
      positionView.setBackgroundResource( backgroundResId );
      positionView.setText( "" );
    }
    if ( textColor != -1 )
    {
      nameView.setTextColor( context.getResources().getColor( textColor ) );
    }
    Logger.i( "getView() -- position:" + position + ", number:"
        + info.getPhonenumber() + ",icon:" + info.getICON()
        + ",backgroundResId:" + backgroundResId );
    // A slot counts as empty when its number is null, blank, or the text 'null' in any case; empty
    // slots keep the placeholder name and the hidden icon.
    iconView.setVisibility( View.GONE );
    if ( info.getPhonenumber() == null
        || "".equals( info.getPhonenumber().trim() )
        || "null".equals( info.getPhonenumber().toLowerCase() ) )
    {
      
    } else
    {
      Logger.i( "getView() -- 跳过检查....." );
      nameView.setText( info.getName() );
      // With a custom background the name text gets the number on a second line, except in cover
      // mode where only the name shows; the contact head then replaces the slot number.
      if ( backgroundResId != -1 )
      {
        nameView.setText( info.getName() + "\n" + info.getPhonenumber() );
        if ( coverView != null )
        {
          nameView.setText( info.getName() );
        }
        positionView.setBackgroundResource( R.drawable.contact_head_icon );
        if ( info.getPhonenumber() != null )
        {
          ContactHelper.showContactHead( context, info.getPhonenumber(),
              iconView, R.drawable.contact_head_icon );
          positionView.setVisibility( View.GONE );
          iconView.setVisibility( View.VISIBLE );
        }
      }
    }
    if ( coverView != null )
    {
      convertView.setOnClickListener( new ShortcutClickListener( this,
          position ) );
      convertView.setOnLongClickListener( new ShortcutLongClickListener( this,
          position ) );
    }
    return convertView;
  }

  @Override
  public final void onItemClick( AdapterView parent, View view, int position,
      long id )
  {
    Log.i( tag,
        "onItemClick() -- position:" + position
            + ", mOpenPhoneAddressBookListener:"
            + ( openPhoneAddressBookListener == null ? "null" : "not null" ) );
    // A filled slot is dialled and the method returns without reaching the address-book listener;
    // an empty slot in cover mode shows the tip and then falls through to it.
    if ( coverView != null )
    {
      String phoneNumber = getItem( position ).getPhonenumber();
      if ( phoneNumber != null
          && !"".equals( phoneNumber.trim() )
          && !"null".equals( phoneNumber.toLowerCase() ) )
      {
        ContactInfo contactinfo = getItem( position );
        AnswerPhonePrefs.setCallPhoneContactInfo( contactinfo );
        contactinfo = loadContact( contactinfo == null ? ""
            : contactinfo.getPhonenumber() );
        CallHelper.sendCall( context, contactinfo.getPhonenumber(),
            new CallPhoneResultListener( this ) );
        return;
      } else
      {
        String tipsStr = context.getResources().getString(
            R.string.shortcut_callphone_open_protect_cover );
        showToast( context, tipsStr );
      }
    }
    if ( openPhoneAddressBookListener != null )
    {
      openPhoneAddressBookListener.onOpenPhoneAddressBook( position );
    }
  }

  @Override
  public final boolean onItemLongClick( AdapterView parent, View view,
      int position, long id )
  {
    Logger.e( "onItemLongClick() -- mConverView:" + coverView + ", position:"
        + position + ", mOpenPhoneAddressBookListener:"
        + openPhoneAddressBookListener );
    // Returning true below consumes the long press in both branches, so no click follows it.
    if ( coverView != null )
    {
      String tipsStr = context.getResources().getString(
          R.string.shortcut_callphone_open_protect_cover );
      showToast( context, tipsStr );
      if ( openPhoneAddressBookListener != null )
      {
        openPhoneAddressBookListener.onOpenPhoneAddressBook( position );
      }
    } else
    {
      // Outside cover mode a long press clears the slot: the saved contact at this position is set
      // to null, the entry becomes an empty placeholder and the grid redraws.
      ContactSettings.addContact( null, position );
      entities.set( position, new ContactInfo() );
      notifyDataSetChanged();
    }
    return true;
  }

  public final void setBackgroundResId( int resId )
  {
    backgroundResId = resId;
  }

  public final void setCoverView( CoverPanelView view )
  {
    coverView = view;
  }

  public final void setData( ContactInfo contactInfo, int position )
  {
    if ( position >= 0 && position < entities.size() )
    {
      entities.set( position, contactInfo );
      notifyDataSetChanged();
    }
  }
  /**
   * Keys are Integer slot indexes and values ContactInfo entries; each key must lie within the
   * slot range, since List.set throws for any other index. A null table leaves the list untouched
   * and skips the redraw.
   */
  public final void setData( Hashtable contacts )
  {
    Log.i( tag, "setData() -- entities:" + contacts );
    if ( entities == null )
    {
      entities = new ArrayList();
      initEntities();
    }
    if ( contacts != null )
    {
      Iterator keys = contacts.keySet().iterator();
      while ( keys.hasNext() )
      {
        Integer key = ( Integer )keys.next();
        ContactInfo info = ( ContactInfo )contacts.get( key );
        entities.set( key.intValue(), info );
      }
      notifyDataSetChanged();
    }
  }
  public final void setOpenPhoneAddressBookListener(
      OpenPhoneAddressBookListener listener )
  {
    openPhoneAddressBookListener = listener;
  }

  public final void setTextColor( int color )
  {
    textColor = color;
  }

  /**
   * In cover mode tips go to the panel's showTips; otherwise a long CustomToast appears on the
   * given context.
   */
  public final void showToast( Context context, String tipsStr )
  {
    if ( coverView != null )
    {
      coverView.showTips( tipsStr );
    } else
    {
      CustomToast.makeText( context, tipsStr, Toast.LENGTH_LONG ).show();
    }
  }
}
