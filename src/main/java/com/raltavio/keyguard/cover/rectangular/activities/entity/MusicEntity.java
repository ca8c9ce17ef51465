package com.raltavio.keyguard.cover.rectangular.activities.entity;

/**
 * A holder for one music track. The no-argument constructor leaves every field at 0 or null. The
 * five-argument constructor fills id, name, singer, album and duration but leaves fileUrl, type
 * and year null for the setters.
 */
public final class MusicEntity {

	private int id;

	private String fileUrl;

	private String name;

	private String singer;

	private int duration;

	private String album;

	private String type;

	/**
	 * The year is held as a string, not a number.
	 */
	private String year;

	public MusicEntity() {
	}

	/**
	 * Album comes before duration here, unlike the field order, so keep the order in mind when
	 * calling it.
	 */
	public MusicEntity(int id, String name, String singer, String album,
			int duration) {
		super();
		this.id = id;
		this.name = name;
		this.singer = singer;
		this.duration = duration;
		this.album = album;
	}

	public final String getAlbum() {
		return this.album;
	}

	public final int getDuration() {
		return this.duration;
	}

	public final String getFileUrl() {
		return this.fileUrl;
	}

	public final int getId() {
		return this.id;
	}

	public final String getName() {
		return this.name;
	}

	public final String getSinger() {
		return this.singer;
	}

	public final String getType() {
		return this.type;
	}

	public final String getYear() {
		return this.year;
	}

	public final void setAlbum(String album) {
		this.album = album;
	}

	public final void setDuration(int duration) {
		this.duration = duration;
	}

	public final void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setSinger(String singer) {
		this.singer = singer;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final void setYear(String year) {
		this.year = year;
	}
}
