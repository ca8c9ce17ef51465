package com.raltavio.keyguard.settings.widgets;

/**
 * Row model for SettingListDialog; the adapter reads selected directly to choose the check image.
 */
public final class DialogListItem {

	final SettingListDialog owner;
	/**
	 * Set by setCurrentSelectedItem, which keeps at most one item selected.
	 */
	boolean selected;

	public DialogListItem(SettingListDialog context) {
		this.owner = context;
	}

	private String title;

	public final String getTitle() {
		return title;
	}

	/**
	 * @return the selected
	 */
	public final boolean isSelected() {
		return selected;
	}

	/**
	 * @param selected
	 *            the selected to set
	 */
	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

}
