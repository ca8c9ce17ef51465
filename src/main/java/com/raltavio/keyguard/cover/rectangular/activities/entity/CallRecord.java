package com.raltavio.keyguard.cover.rectangular.activities.entity;

/**
 * A mutable holder for one call entry, filled in full by its constructor. Date and time are kept
 * as the strings given. type is an int whose values are not interpreted here, so callers decide
 * what each number means.
 */
public final class CallRecord {

	private int id;

	private String number;

	private String date;

	private String time;

	private int type;

	private String name;

	/**
	 * The argument order is id, number, date, time, type, name.
	 */
	public CallRecord(int id, String number, String date, String time,
			int type, String name) {
		super();
		this.id = id;
		this.number = number;
		this.date = date;
		this.time = time;
		this.type = type;
		this.name = name;
	}

	public final String getDate() {
		return this.date;
	}

	public final int getId() {
		return this.id;
	}

	public final String getName() {
		return this.name;
	}

	public final String getNumber() {
		return this.number;
	}

	public final String getTime() {
		return this.time;
	}

	public final int getType() {
		return this.type;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setNumber(String number) {
		this.number = number;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final void setType(int type) {
		this.type = type;
	}
}
