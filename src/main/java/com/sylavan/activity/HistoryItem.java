/*
 * Plain record of one call-history entry. Its copy constructors stamp a fresh saved time.
 */
package com.sylavan.activity;

import com.sylavan.imageloader.AppUtils;

public final class HistoryItem {
	/**
	 * Every constructor leaves this at 0; only setRowId assigns it.
	 */
	long rowId;
	String name;
	String address;
	String type;
	String phone;
	String savedTime;
	String note;
	String category;
	
	public final String getName() {
		return name;
	}
	
	public HistoryItem() {
		
	}
	
	/**
	 * Copies every field except two: rowId stays 0 and savedTime becomes now. This is how a repeat
	 * call is logged as a new entry.
	 */
	public HistoryItem(HistoryItem item) {
		this.name = item.name;
		this.address = item.address;
		this.type = item.type;
		this.phone = item.phone;
		this.savedTime = AppUtils.getCurrentTime();
		this.note = item.note;
		this.category = item.category;
	}
	
	/**
	 * Reverses the marker-to-favorite pairing: photo holds the marker address, driver name the
	 * title, plate the description, and image the marker phone. The result matches a record built
	 * directly from a marker.
	 */
	public HistoryItem(FavoriteEntry entry) {
		this.name = entry.getPhoto();
		this.address = entry.getDriverName();
		this.type = entry.getPlateNo();
		this.phone = entry.getPhone();
		this.savedTime = AppUtils.getCurrentTime();
		this.note = entry.getNote();
		this.category = entry.getImage();
	}
	
	public final void setRowId(long rowId) {
		this.rowId = rowId;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	public final String getCategory() {
		return category;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final String getAddress() {
		return address;
	}
	
	public final void setAddress(String address) {
		this.address = address;
	}
	
	public final String getType() {
		return type;
	}
	
	public final void setType(String type) {
		this.type = type;
	}
	
	public final String getPhone() {
		return phone;
	}
	
	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getSavedTime() {
		return savedTime;
	}
	
	public final void setSavedTime(String savedTime) {
		this.savedTime = savedTime;
	}
	
	public final String getNote() {
		return note;
	}
	
	public final void setNote(String note) {
		this.note = note;
	}
}
