/*
 * Stores shortcut-call contacts in the shared settings store. Each slot i is kept as three string
 * entries keyed "name"+i, "phone"+i and "image"+i. addContact writes or clears a slot and then
 * broadcasts "addContact". getContact rebuilds a slot, replacing the stored name with the one
 * looked up from the phone number, and wipes the slot when that lookup finds nothing.
 */
package com.raltavio.common.utils.preferences;

import android.text.TextUtils;

import com.raltavio.common.KApp;
import com.raltavio.common.config.CoverHelper;
import com.raltavio.keyguard.cover.helpers.SmsContactUtils;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;

import java.util.Hashtable;

/**
 * 系统设置
 * 
 */
public final class ContactSettings extends SettingsStore {
	 
	public static void addContact(ContactInfo info, int index) {
		if (info != null) {
			set("name" + index, info.getName());
			set("phone" + index, info.getPhonenumber());
			set("image" + index, info.getIconUrl());
		} else {
			// Passing null empties the slot instead of writing it; the change broadcast below is
			// still sent.
			clear(index);
		}
		notifyChanged("addContact");
	}

	public static void clear(int index) {
		remove("name" + index);
		remove("phone" + index);
		remove("image" + index);
	}

	public static Hashtable getAllContacts() {
		// The slot count comes from CoverHelper, so slots beyond that count are never read here.
		return getAllContacts(CoverHelper.getShortCutCallPhoneNumberCount());
	}
	
	public static Hashtable getAllContacts(int count) {
		Hashtable table = new Hashtable();
		for (int i = 0; i < count; i++) {
			ContactInfo info = getContact(i);
			table.put(i, info);
		}
		return table;
	}
	
	public static ContactInfo getContact(int index){
		ContactInfo info = null;
		// get(key) falls back to an empty string, so this check also passes for an unset slot; the
		// emptiness test below is what decides whether a lookup happens.
		if (get("phone" + index) != null) {
			info = new ContactInfo();
			info.setName(get("name" + index));
			info.setPhonenumber(get("phone" + index));
			if(!TextUtils.isEmpty(get("phone" + index))){
				String name = SmsContactUtils.getPeopleNameFromPerson(KApp.appContext, get("phone" + index));
				if(TextUtils.isEmpty(name)){
					// If the number no longer resolves to a contact name, the slot is wiped and an
					// empty ContactInfo is returned rather than null.
					clear(index);
					return new ContactInfo();
				}
				info.setName(name);
			}
			info.setIconUrl(get("image" + index));
		}
		return info;
	}
}
