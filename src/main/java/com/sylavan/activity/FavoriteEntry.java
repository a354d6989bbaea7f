/*
 * Plain holder for one stored favorite, filled column by column from the database cursor by
 * FavoriteAdapter. Most fields are package-visible and read directly by the adapter and listeners;
 * id has only a setter and image is reached only through its accessors.
 */
package com.sylavan.activity;

public final class FavoriteEntry {
	/**
	 * Database row id used to delete this record.
	 */
	long id;
	String plateNo;
	String driverName;
	String note;
	private String image;
	String phone;
	String photo;

	public final String getPhoto() {
		return photo;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setPhoto(String photo) {
		this.photo = photo;
	}

	public final String getImage() {
		return image;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final String getDriverName() {
		return driverName;
	}

	public final void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public final String getPlateNo() {
		return plateNo;
	}

	public final void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getNote() {
		return note;
	}

	public final void setNote(String note) {
		this.note = note;
	}
}
