/*
 * Rebuilds a VehicleListActivity.Vehicle from a Parcel by reading its string fields one after
 * another.
 */
package com.sylavan.activity;

import android.os.Parcel;
import android.os.Parcelable;

final class VehicleParcelCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel in) {
		VehicleListActivity.Vehicle v = new VehicleListActivity.Vehicle();
		// Parcel values carry no names, so these thirteen reads must follow the exact order in
		// which the fields were written; a swap silently puts values in the wrong fields.
		v.vehicleId = in.readString();
		v.lpNo = in.readString();
		v.ownerId = in.readString();
		v.phone = in.readString();
		v.ownerName = in.readString();
		v.vehicleType = in.readString();
		v.deviceId = in.readString();
		v.address = in.readString();
		v.objectId = in.readString();
		v.note = in.readString();
		v.iconUrl = in.readString();
		v.latitude = in.readString();
		v.longitude = in.readString();
		return v;
	}

	@Override
	public Object[] newArray(int size) {
		// Typed array, so arrays of vehicles can be unparceled.
		return new VehicleListActivity.Vehicle[size];
	}
}
