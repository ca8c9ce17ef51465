package com.raltavio.keyguard.cover.rectangular.activities.entity;

/**
 * A plain holder that describes one background image choice: a resource id, a URL, a string id, a
 * download count, a thumbnail value, a list position and its source type. It has no logic, so any
 * unset field reads as 0 or null.
 */
public final class BackImgBean {

	private int resId;

	private String url;

	private String id;

	private int downloadCount;

	private long miniThumb;
	
	/**
	 * A position field kept separately from id.
	 */
	private int position;

	/**
	 * The three source kinds; type stays null until setType is called.
	 */
	public static enum BackGroudType {
		NET, PHOTO, MINE
	}

	private BackGroudType type;

	public final int getDownloadCount() {
		return downloadCount;
	}

	public final String getId() {
		return id;
	}

	public final long getMiniThumb() {
		return miniThumb;
	}

	public final int getPosition() {
		return position;
	}

	public final int getResId() {
		return resId;
	}

	public final BackImgBean.BackGroudType getType() {
		return type;
	}

	public final String getUrl() {
		return url;
	}

	public final void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setMiniThumb(long miniThumb) {
		this.miniThumb = miniThumb;
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	public final void setResId(int resId) {
		this.resId = resId;
	}

	public final void setType(BackImgBean.BackGroudType type) {
		this.type = type;
	}

	public final void setUrl(String url) {
		this.url = url;
	}
}
