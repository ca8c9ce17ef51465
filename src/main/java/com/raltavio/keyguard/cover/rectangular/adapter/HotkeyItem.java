/*
 * Holds one hotkey's icon and label resource ids plus its unread-badge state. show decides whether
 * getView appends count to the label, so count matters only while show is true.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

public final class HotkeyItem {
	private int count;
	private int imageRes;
	private int nameRes;
	final HotkeyAdapter adapter;
	private boolean show;

	public HotkeyItem(HotkeyAdapter adapter) {
		this.adapter = adapter;
	}

	public final int getCount() {
		return this.count;
	}

	public final int getImageRes() {
		return this.imageRes;
	}

	public final int getNameRes() {
		return this.nameRes;
	}

	public final boolean isShow() {
		return this.show;
	}

	public final void setCount(int paramInt) {
		this.count = paramInt;
	}

	public final void setImageRes(int paramInt) {
		this.imageRes = paramInt;
	}

	public final void setNameRes(int paramInt) {
		this.nameRes = paramInt;
	}

	public final void setShow(boolean paramBoolean) {
		this.show = paramBoolean;
	}
}
