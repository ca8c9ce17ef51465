/*
 * Mutable holder for one SMS message and the contact name for its number. Every field is stored as
 * a String, including date, type and read state, and nothing here checks or converts the values.
 */
package com.raltavio.common.model;

public final class SmsInfo {
	private String phoneNumber;// 电话号码
	private String smsBody;// 短信的主体
	private String date; // 日期
	private String type; // 短信类型
	private String threadId;// 短信的会话id
	private String read; // 已读状态
	private String name;// 号码对应的联系人

	public final String getDate() {
		return date;
	}

	public final String getName() {
		return name;
	}

	public final String getPhoneNumber() {
		return phoneNumber;
	}

	public final String getRead() {
		return read;
	}

	public final String getSmsbody() {
		return smsBody;
	}

	/**
	 * The accessors use the Thread_id and Smsbody spellings rather than the field names, and
	 * callers must use those spellings.
	 */
	public final String getThread_id() {
		return threadId;
	}

	public final String getType() {
		return type;
	}

	public final void setDate(final String date) {
		this.date = date;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	public final void setPhoneNumber(final String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public final void setRead(final String read) {
		this.read = read;
	}

	public final void setSmsbody(final String smsBody) {
		this.smsBody = smsBody;
	}

	public final void setThread_id(final String threadId) {
		this.threadId = threadId;
	}

	public final void setType(final String type) {
		this.type = type;
	}
}
