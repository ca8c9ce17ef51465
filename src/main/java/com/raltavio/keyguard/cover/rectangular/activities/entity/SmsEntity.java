package com.raltavio.keyguard.cover.rectangular.activities.entity;

/**
 * One message thread of the rectangular cover's message list: the thread's id, message count and
 * last text (from content://sms/conversations), then the address, date, read flag, type and
 * contact name of its latest message (SmsContactUtils.getThreadsNum).
 */
public final class SmsEntity {

	private String thread_id;
	private String msg_count;
	private String msg_snippet;
	private String address;
	private long date;
	private String read;
	private String type;
	private String person;

	public SmsEntity(String thread_id, String msg_count, String msg_snippet) {
		this.thread_id = thread_id;
		this.msg_count = msg_count;
		this.msg_snippet = msg_snippet;
	}

	public String getThread_id() {
		return thread_id;
	}

	public String getMsg_snippet() {
		return msg_snippet;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/** Milliseconds since 1970. */
	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setRead(String read) {
		this.read = read;
	}

	/** The provider's message type: 1 received, 2 sent, 3 draft. */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}
}
