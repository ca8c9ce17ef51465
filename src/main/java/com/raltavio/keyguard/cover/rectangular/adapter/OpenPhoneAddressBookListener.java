/*
 * Callback receiving the position of the item whose address book is requested.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

public interface OpenPhoneAddressBookListener
{
  public void onOpenPhoneAddressBook( int position );
}
