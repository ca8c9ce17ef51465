/*
 * Stores the call screen's state through SettingsStore's static get, set and remove: the current
 * call state, when the call went off-hook, two audio flags, and the caller's contact fields.
 * setAnswerPhoneState keeps these values consistent. A ringing state resets the audio flags, an
 * off-hook state stamps the start time, and 0 resets both state and time. Contact details are
 * saved one field per fixed key and read back into a new ContactInfo, and the removal method
 * clears those same six keys.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import com.raltavio.common.utils.preferences.SettingsStore;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;

public final class AnswerPhonePrefs extends SettingsStore {
	private static final String PHONE_CALLING_STATE_KEY = "answer_phone_state";

	private static final String ANSWER_PHONE_TIME_KEY = "answer_phone_time";

	public static final int ANSWER_PHONE_RING = 2;

	public static final int ANSWER_PHONE_OFFHOOK = 1;

	public static final int ANSWER_PHONE_THIRDPHONE_RING = 3;

	/**
	 * Returns -1 when nothing is stored, which is also what setAnswerPhoneState(0) writes.
	 */
	public static int getAnswerPhoneState() {
		return get(PHONE_CALLING_STATE_KEY, -1);
	}

	/**
	 * The OFFHOOK check runs before 4 is remapped. So state 1 stamps the current time and stores
	 * 1, while state 4 stores 1 and leaves any earlier time unchanged.
	 */
	public static void setAnswerPhoneState(int state) {
		// A new ring resets the audio route: "loud_speaker" becomes false and "voice" becomes
		// true.
		if (state == ANSWER_PHONE_RING) {
			setPhoneCallingLoudState("loud_speaker", false);
			setPhoneCallingLoudState("voice", true);
		}
		if (state == ANSWER_PHONE_OFFHOOK) {
			setAnswerPhoneTime(System.currentTimeMillis());
		}
		// 4 is stored as 1; 0 clears both the state and the call time
		if (state == 4) {
			state = 1;
		} else if (state == 0) {
			state = -1;
			setAnswerPhoneTime(-1);
		}
		set(PHONE_CALLING_STATE_KEY, state);
	}

	/**
	 * -1 means no call start time is recorded.
	 */
	public static long getAnswerPhoneTime() {
		return get(ANSWER_PHONE_TIME_KEY, -1L);
	}

	public static void setAnswerPhoneTime(long time) {
		set(ANSWER_PHONE_TIME_KEY, time);
	}

	/**
	 * foo is used directly as the settings key.
	 */
	public static void setPhoneCallingLoudState(String foo, boolean state) {
		set(foo, state);
	}

	public static boolean getPhoneCallingLoudState(String foo) {
		return get(foo, false);
	}

	public static void setCallPhoneContactInfo(ContactInfo info) {
		// A null argument writes nothing, so any previously saved contact keys stay in place.
		if (info != null) {
			set("phonenumber", info.getPhonenumber());
			set("name", info.getName());
			set("address", info.getAddress());
			set("companyName", info.getCompanyName());
			set("url", info.getIconUrl());
			set("isFriend", info.isFriend());
		}
	}

	/**
	 * Always builds a fresh ContactInfo. setFriend runs after setName because setName overwrites
	 * the friend flag, so the stored "isFriend" value is the one that wins.
	 */
	public static ContactInfo getCallPhoneContactInfo() {
		ContactInfo info = new ContactInfo();
		info.setName(get("name"));
		info.setPhonenumber(get("phonenumber"));
		info.setAddress(get("address"));
		info.setCompanyName(get("companyName"));
		info.setIconUrl(get("url"));
		info.setFriend(get("isFriend", false));
		return info;
	}

	public static void removeCallPhoneContactInfo() {
		remove("phonenumber");
		remove("name");
		remove("address");
		remove("companyName");
		remove("url");
		remove("isFriend");
	}
}
