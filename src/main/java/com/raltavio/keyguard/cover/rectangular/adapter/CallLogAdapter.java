/*
 * Binds a list of CallRecord entries to call-log rows, one recycled row per record. The list is
 * handed in through assignment and read directly by getCount, getItem and getView, so it must be
 * set before the adapter is attached to a list view. getView fills a ViewHolder2 once per inflated
 * row. On every call it then resets icon visibility, colours and texts from the record, resolves a
 * display name and location from the number, and rebinds the click and long-click listeners with
 * the current position.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.phone.NumberPlugs;

import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.helpers.SmsContactUtils;
import com.raltavio.keyguard.cover.rectangular.activities.entity.CallRecord;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

import java.util.List;

public final class CallLogAdapter
    extends
      BaseAdapter
{
  Context              context      = null;
  List                 entities     = null;
  int                  offset       = 0;
  int                  limit        = 100;
  ContactBookListener listener     = null;
  private LayoutInflater inflater     = null;
  private CoverPanelView coverView    = null;
  private boolean        missedHighlight;
  PopupWindow popupWindow = null;

  /**
   * missedHighlight applies to every row: true colours all names with the missed-contact colour,
   * false with white.
   */
  public CallLogAdapter( Context context, CoverPanelView coverView,
      boolean missedHighlight )
  {
    this.context = context;
    inflater = LayoutInflater.from( context );
    this.coverView = coverView;
    this.missedHighlight = missedHighlight;
  }
  // Copies the first two values of src and puts param in third place.
  static int[] appendIntArray( int[] src, int param )
  {
    int[] dst = new int[ 3 ];
    System.arraycopy( src, 0, dst, 0, 2 );
    dst[ 2 ] = param;
    return dst;
  }
  /**
   * Called from getView on every bind, so a recycled row always gets listeners that carry its
   * current record and position rather than those of the row it showed before.
   */
  public final void addListener( LinearLayout layout, CallRecord record,
      int position )
  {
    layout.setOnClickListener( new ContactCallListener(
          this, position ) );
    layout
        .setOnLongClickListener( new PopupLongClickListener( this, record,
            position, layout ) );
  }
  /**
   * Stores the reference as given without refreshing; the caller must call notifyDataSetChanged
   * itself for an attached list to redraw.
   */
  public final void assignment( List input )
  {
    entities = input;
  }
  @Override
  public final int getCount()
  {
    
    return entities.size();
  }

  @Override
  public final Object getItem( int position )
  {
    return entities.get( position );
  }

  @Override
  public final long getItemId( int position )
  {
    // The position doubles as the id, so ids are only stable while the list is unchanged.
    return position;
  }

  @Override
  public final View getView( int position, View convertView,
      ViewGroup parent )
  {
    ViewHolder2 holder;
    if ( convertView == null )
    {
      convertView = inflater.inflate( R.layout.contact_list_item, null );
      holder = new ViewHolder2(
            ( byte )0 );
      holder.root = ( ( LinearLayout )convertView
          .findViewById( R.id.calllog_layout ) );
      // Field names do not match the layout ids: callIcon holds call_type_outgoing, smsIcon
      // call_type_incoming and contactIcon call_type_missed, so go by the ids when changing which
      // icon a type shows.
      holder.callIcon = ( ( ImageView )convertView
          .findViewById( R.id.call_type_outgoing ) );
      holder.smsIcon = ( ( ImageView )convertView
          .findViewById( R.id.call_type_incoming ) );
      holder.contactIcon = ( ( ImageView )convertView
          .findViewById( R.id.call_type_missed ) );
      holder.stateIcon = ( ( ImageView )convertView
          .findViewById( R.id.call_phone_status ) );
      holder.flagIcon = ( ( ImageView )convertView
          .findViewById( R.id.call_phone_missed_status ) );
      holder.titleText = ( ( TextView )convertView
          .findViewById( R.id.contact_name ) );
      holder.subtitleText = ( ( TextView )convertView
          .findViewById( R.id.contact_ownership_of_land ) );
      holder.arrowIcon = ( ( ImageView )convertView
          .findViewById( R.id.sim_card ) );
      holder.countText = ( ( TextView )convertView
          .findViewById( R.id.contact_phone_number ) );
      holder.timeText = ( ( TextView )convertView
          .findViewById( R.id.contact_date ) );
      holder.detailText = ( ( TextView )convertView
          .findViewById( R.id.contact_time ) );
      convertView.setTag( holder );
    } else
    {
      holder = ( ViewHolder2 )convertView.getTag();
    }
    CallRecord record = ( CallRecord )entities.get( position );
    // Every branch sets all five icon visibilities, since a recycled row may still show the icons
    // of another call type. Type 3 and any unlisted type show the missed icon and missed status
    // and hide call_phone_status.
    switch ( record.getType() )
    {
      case 1: /* 呼入 */
        holder.smsIcon.setVisibility( View.VISIBLE );
        holder.callIcon.setVisibility( View.GONE );
        holder.contactIcon.setVisibility( View.GONE );
        holder.stateIcon.setVisibility( View.VISIBLE );
        holder.flagIcon.setVisibility( View.GONE );
        break;
      case 2: /* 呼出 */
        holder.callIcon.setVisibility( View.VISIBLE );
        holder.smsIcon.setVisibility( View.GONE );
        holder.contactIcon.setVisibility( View.GONE );
        holder.stateIcon.setVisibility( View.VISIBLE );
        holder.flagIcon.setVisibility( View.GONE );
        break;
      case 3: /* 未接 */
        holder.contactIcon.setVisibility( View.VISIBLE );
        holder.callIcon.setVisibility( View.GONE );
        holder.smsIcon.setVisibility( View.GONE );
        holder.stateIcon.setVisibility( View.GONE );
        holder.flagIcon.setVisibility( View.VISIBLE );
        break;
      default:
        holder.detailText.setText( record.getType() + "" );
        holder.contactIcon.setVisibility( View.VISIBLE );
        holder.callIcon.setVisibility( View.GONE );
        holder.smsIcon.setVisibility( View.GONE );
        holder.stateIcon.setVisibility( View.GONE );
        holder.flagIcon.setVisibility( View.VISIBLE );
    }
    holder.timeText.setText( record.getDate() );
    holder.detailText.setText( record.getTime() );
    if ( missedHighlight )
    {
      holder.titleText
          .setTextColor( context.getResources().getColor(
              R.color.recent_missed_contacts_name ) );
    } else
    {
      holder.titleText.setTextColor( context.getResources().getColor(
          R.color.white ) );
    }
    // Cleared first so a recycled row does not keep the previous record's location when this
    // record has no usable number.
    holder.subtitleText.setText( "" );
    // A null, empty or '-'-prefixed number shows the unknown-name and unknown-number strings; the
    // prefix check runs only after the empty check, so substring(0, 1) always has a character to
    // read.
    if ( record.getNumber() == null || record.getNumber().isEmpty() )
    {
      holder.titleText.setText( context.getResources().getString(
          R.string.str_unkown_phone_name ) );
      holder.countText.setText( context.getResources().getString(
          R.string.str_unkown_phone_number ) );
    } else if ( record.getNumber().substring( 0, 1 ).equals( "-" ) )
    {
      holder.countText.setText( context.getResources().getString(
          R.string.str_unkown_phone_number ) );
      holder.titleText.setText( context.getResources().getString(
          R.string.str_unkown_phone_name ) );
    } else
    {
      holder.countText.setText( record.getNumber() );
      // The contact name is looked up on every bind; a null or empty result falls back to the
      // unknown-name string while the number itself stays visible.
      String result = SmsContactUtils.getPeopleName(
            context, record.getNumber() );
      if ( result == null || result.isEmpty() )
      {
        holder.titleText.setText( context.getResources().getString(
            R.string.str_unkown_phone_name ) );
      } else
      {
        holder.titleText.setText( result );
      }
      // The location text from NumberPlugs.getLoc is set only for usable numbers; the other
      // branches leave the subtitle cleared.
      holder.subtitleText.setText( NumberPlugs.getLoc( record.getNumber() ) );
    }
    
    addListener(
        holder.root, record, position );
    return convertView;
  }

  public final void setOpenPhoneContactBookListener(
      ContactBookListener listener )
  {
    this.listener = listener;
  }
  
  /**
   * Always shows a long CustomToast on the given context, independent of any cover panel.
   */
  public final void showToast( Context context, String tipsStr )
  {
      CustomToast.makeText( context, tipsStr, Toast.LENGTH_LONG )
      .show();
  }
}
