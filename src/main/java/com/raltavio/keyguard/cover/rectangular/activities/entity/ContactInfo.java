/*
 * Holds caller details for the call screen. The getters for name, number, address and company can
 * substitute a localized placeholder when the value is empty, but only after setContext. The
 * placeholder is written back into the field, so later reads and saves see it. setName also
 * derives the friend flag, so callers that want a different flag must call setFriend afterwards.
 */
package com.raltavio.keyguard.cover.rectangular.activities.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cc.pelbedor.kview.oem.nillkin.R;

public final class ContactInfo {

	private Bitmap icon;

	private String iconUrl;

	private String name;

	private String phonenumber;

	private String address;

	private String companyName;

	private boolean friend;

	/**
	 * Defaults to true unless setCallPhone changes it.
	 */
	private boolean callPhone = true;

	private String mark;

	/**
	 * While this is null, the getters return raw values with no placeholders.
	 */
	private Context context;

	public ContactInfo() {
	}

	/**
	 * Null becomes the placeholder, but blank text does not. Example: "  " returns "" and leaves
	 * the field unchanged, while null returns the unknown-address string.
	 */
	public final String getAddress() {
		if (address == null) {
			if (context != null) {
				address = context.getResources().getString(R.string.answerphone_unkonw_address);
			}
		} else if ("".equals(address.trim())) {// 如果地址为空，直接显示空
			return "";
		}
		return this.address;
	}

	public final String getCompanyName() {
		// Unlike the address, a whitespace-only company is also replaced.
		if (companyName == null || "".equals(companyName.trim())) {
			if (context != null) {
				companyName = context.getResources().getString(R.string.answerphone_unkonw_company);
			}
		}
		return this.companyName;
	}

	/**
	 * Reads the raw field, not getName, so no placeholder applies. Example: "abc" gives "a".
	 */
	public final String getFirstName() {
		return TextUtils.isEmpty(name) ? "" : name.substring(0, 1);
	}

	public final Bitmap getICON() {
		return this.icon;
	}

	public final String getIconUrl() {
		return this.iconUrl;
	}

	/**
	 * The last character; "abc" gives "c".
	 */
	public final String getLastName() {
		return TextUtils.isEmpty(name) ? "" : name
				.substring(name.length() - 1);
	}

	public final String getMark() {
		return this.mark;
	}

	public final String getName() {
		// TextUtils.isEmpty only catches null or length 0, so a name made of spaces is returned as
		// is.
		if (TextUtils.isEmpty(name) && context != null) {
			name = context.getString(R.string.answerphone_unkonw_name);
		}
		return this.name;
	}

	public final String getPhonenumber() {
		// Both null and whitespace-only numbers get the placeholder.
		if (phonenumber == null || "".equals(phonenumber.trim())) {
			if (context != null) {
				phonenumber = context.getResources().getString(
						R.string.answerphone_unkonw_phonenumber);
			}
		}
		return this.phonenumber;
	}

	public final boolean isCallPhone() {
		return this.callPhone;
	}

	public final boolean isFriend() {
		return this.friend;
	}

	/**
	 * This only fills an empty address. Example: setAddress("x") then setAddress("y") keeps "x". A
	 * placeholder filled in by getAddress also blocks later sets.
	 */
	public final void setAddress(String address) {
		if (this.address == null || this.address.equals("")) {
			this.address = address;
		}
	}

	public final void setCallPhone(boolean callPhone) {
		this.callPhone = callPhone;
	}

	public final void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public final void setContext(Context context) {
		this.context = context;
	}

	public final void setFriend(boolean friend) {
		this.friend = friend;
	}

	public final void setICON(Bitmap icon) {
		this.icon = icon;
	}

	public final void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public final void setMark(String mark) {
		this.mark = mark;
	}

	/**
	 * Any non-empty name marks the contact as a friend, and null or "" clears the flag.
	 */
	public final void setName(String name) {
		this.name = name;
		if (TextUtils.isEmpty(name)) {
			this.friend = false;
		} else {
			this.friend = true;
		}
	}

	public final void setPhonenumber(String number) {
		this.phonenumber = number;
	}
}
