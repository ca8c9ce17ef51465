package com.raltavio.keyguard.cover.rectangular.activities.entity;

/**
 * A holder for one text item: an id, a name, a long date, the text and a layout resource id. There
 * is no logic.
 */
public final class TextItemEntity {

	private int id;

	private String name;

	private long date;

	private String text;

	/**
	 * A layout resource id stored with each item.
	 */
	private int layoutID;

	public TextItemEntity() {
	}

	/**
	 * The id comes last in the argument list even though it is the first field, so check the order
	 * at call sites.
	 */
	public TextItemEntity(String name, long date, String text, int layoutID,
			int id) {
		super();
		this.name = name;
		this.date = date;
		this.text = text;
		this.layoutID = layoutID;
		this.id = id;
	}

	public final long getDate() {
		return date;
	}

	public final int getId() {
		return id;
	}

	public final int getLayoutID() {
		return layoutID;
	}

	public final String getName() {
		return name;
	}

	public final String getText() {
		return text;
	}

	public final void setDate(long date) {
		this.date = date;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setLayoutID(int layoutID) {
		this.layoutID = layoutID;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setText(String text) {
		this.text = text;
	}

}
