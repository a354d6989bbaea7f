/*
 * Holds the vehicles shown in the vehicle list and binds each one to a row built from the
 * favorite_item layout that history rows also use. addVehicle appends without refreshing, so a
 * batch of adds appears once notifyDataSetChanged runs; clear empties the list and refreshes at
 * once. getView reuses rows through VehicleViewHolder, shows the distance as a whole number, and
 * tags the icon with its vehicle so VehicleImageCallback can find it after an image loads.
 */
package com.sylavan.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavan.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

final class VehicleAdapter extends BaseAdapter {
	final VehicleListActivity activity;
	private LayoutInflater inflater;
	/**
	 * Raw list of VehicleListActivity.Vehicle in insertion order; positions match list view
	 * positions.
	 */
	private List vehicles;

	public VehicleAdapter(VehicleListActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.vehicles = new ArrayList();
	}

	public VehicleListActivity.Vehicle getVehicle(int position) {
		return (VehicleListActivity.Vehicle) this.vehicles.get(position);
	}

	public void clear() {
		this.vehicles.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Does not notify the view; the caller must call notifyDataSetChanged after adding.
	 */
	public void addVehicle(VehicleListActivity.Vehicle vehicle) {
		this.vehicles.add(vehicle);
	}

	@Override
	public int getCount() {
		return this.vehicles.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getVehicle(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not vehicle ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VehicleViewHolder viewHolder = null;
		View view = convertView;
		// A null convertView means a new row: inflate it and cache its views in a
		// VehicleViewHolder tag; otherwise the stored holder is reused.
		if (convertView == null) {
			viewHolder = new VehicleViewHolder(this.activity);
			view = this.inflater.inflate(R.layout.favorite_item, null);
			viewHolder.contact = (TextView) view.findViewById(R.id.tv_contact);
			viewHolder.driverName = (TextView) view.findViewById(R.id.tv_driverName);
			viewHolder.lpNo = (TextView) view.findViewById(R.id.tv_lpno);
			viewHolder.note = (TextView) view.findViewById(R.id.tv_note);
			viewHolder.icon = (ImageView) view.findViewById(R.id.iv_icon);
			// Placeholder set on inflate; it is set again below whenever no image is returned.
			viewHolder.icon.setImageResource(R.drawable.car);
			viewHolder.distance = (TextView) view.findViewById(R.id.tv_distance);
			// Made visible only when the row is inflated; recycled rows keep that state.
			viewHolder.distance.setVisibility(View.VISIBLE);
			view.setTag(viewHolder);
		} else {
			viewHolder = (VehicleViewHolder) convertView.getTag();
		}

		final VehicleListActivity.Vehicle vehicle = this.getVehicle(position);
		viewHolder.contact.setText("手机:" + vehicle.phone);
		viewHolder.driverName.setText("车主:" + vehicle.ownerName);
		viewHolder.lpNo.setText(vehicle.lpNo);
		viewHolder.note.setText(vehicle.note);
		viewHolder.note.setFocusable(false);
		// No decimal places, so 1234.6 formats as 1235 followed by the fixed unit text; a new
		// formatter is built on every bind.
		DecimalFormat df = new DecimalFormat("########0 米");
		viewHolder.distance.setText(df.format(vehicle.distance));
		// The tag lets VehicleImageCallback find this icon with findViewWithTag; binding a
		// recycled row replaces it.
		viewHolder.icon.setTag(vehicle);
		Drawable drawable = this.activity.imageLoader.loadDrawable(vehicle.iconUrl, viewHolder.icon,
				new VehicleImageCallback(this, vehicle));
		// A null result shows the placeholder, which also clears an image left over from a
		// recycled row.
		if (drawable == null) {
			viewHolder.icon.setImageResource(R.drawable.car);
		} else {
			viewHolder.icon.setImageDrawable(drawable);
		}

		return view;
	}
}
