/*
 * Supplies one SmsBoxView page per SmsEntity in the list given to setData, passing each page its
 * thread id and address. Each page reports contact-book requests back to this adapter through
 * SmsContactBookListener. The adapter forwards them to the single OpenPhoneContactBookListener set
 * on it, if any.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.rectangular.activities.SmsBoxView;
import com.raltavio.keyguard.cover.rectangular.activities.SmsContactBookListener;
import com.raltavio.keyguard.cover.rectangular.activities.entity.SmsEntity;

import java.util.Hashtable;
import java.util.List;

public final class ContactPagerAdapter
    extends
      PagerAdapter
    implements
      SmsContactBookListener
{
  private Context                    context     = null;
  private OpenPhoneContactBookListener listener = null;
  private List                       items;

  public ContactPagerAdapter( Context context )
  {
    this.context = context;
  }

  @Override
  public final void destroyItem( ViewGroup parent, int position, Object object )
  {
    parent.removeView( ( CoverPanelView )object );
  }

  @Override
  public final int getCount()
  {
    // A null list and an empty list both give zero pages.
    return items == null || items.size() <= 0 ? 0 : items.size();
  }

  @Override
  public final int getItemPosition( Object object )
  {
    // POSITION_NONE makes the ViewPager treat every page as changed, so after setData each shown
    // page is destroyed and rebuilt from the new list.
    return POSITION_NONE;
  }

  @Override
  public final Object instantiateItem( ViewGroup parent, int position )
  {
    Hashtable tempData = new Hashtable();
    tempData.put( "threadId",
        ( ( SmsEntity )items.get( position ) ).getThread_id() );
    // Hashtable rejects null values with a NullPointerException, so a missing address is stored as
    // an empty string.
    if ( ( ( SmsEntity )items.get( position ) ).getAddress() != null )
    {
      tempData.put( "phoneNumber",
          ( ( SmsEntity )items.get( position ) ).getAddress() );
    } else
    {
      tempData.put( "phoneNumber", "" );
    }
    SmsBoxView view = new SmsBoxView( context, tempData );
    view.setOpenPhoneContactBookListener( this );
    parent.addView( view );
    return view;
  }

  @Override
  public final boolean isViewFromObject( View view, Object object )
  {
    return view == object;
  }

  @Override
  public final void onOpenPhoneContactBook( String phoneNumber )
  {
    // Requests are dropped when no listener is set.
    if ( listener != null )
    {
      listener.onOpenPhoneContactBook( phoneNumber );
    }
  }

  public final void setData( List data )
  {
    items = data;
    notifyDataSetChanged();
  }

  public final void setOpenPhoneContactBookListener(
      OpenPhoneContactBookListener listener )
  {
    this.listener = listener;
  }
}
