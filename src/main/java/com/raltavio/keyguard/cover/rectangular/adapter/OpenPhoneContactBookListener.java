/*
 * Callback receiving a phone number for which the contact book is requested.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

public interface OpenPhoneContactBookListener
{
  public void onOpenPhoneContactBook( String phoneNumber );
}
