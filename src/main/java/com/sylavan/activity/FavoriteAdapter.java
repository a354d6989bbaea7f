/*
 * Backs the favorites list by reading every stored favorite from the database into an in-memory
 * list, serving rows from it, and keeping list and database in step on delete and clear. The
 * database is opened and closed around each operation. getView binds each entry to a cached row
 * holder, attaches a note click callback, and starts an icon load whose callback later finds the
 * image view by the entry tag set here.
 */
package com.sylavan.activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavan.R;
import com.sylavan.db.DbHelper;
import com.sylavan.view.LinkTextView;

import java.util.LinkedList;

public final class FavoriteAdapter extends BaseAdapter {
	final FavoriteActivity activity;
	private LayoutInflater inflater;
	/**
	 * Raw list of FavoriteEntry objects; getRecord casts each element back.
	 */
	private LinkedList records = new LinkedList();

	private DbHelper database;

	public FavoriteAdapter(FavoriteActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		database = DbHelper.getInstance(context);
		// The list is filled at construction, so getCount is valid as soon as the adapter is
		// attached.
		reload();
	}

	// Loads all stored favorites, newest first
	public final void reload() {
		// Clearing first makes reload a full replace rather than an append.
		records.clear();
		database.open();
		Cursor cursor = database.queryAll();
		
		System.out.println("record nums:"+cursor.getCount());
		if (cursor != null) {
			while (cursor.moveToNext()==true) {
				FavoriteEntry entry = new FavoriteEntry();
				// Cursor columns are read by index: 0 id, 1 plate number, 2 driver name, 3 note, 4
				// image, 5 phone, 6 photo; a change in the query's column order shifts these
				// fields.
				entry.setId(cursor.getLong(0));
				entry.setDriverName(cursor.getString(2));
				entry.setPlateNo(cursor.getString(1));
				entry.setNote(cursor.getString(3));

				entry.setImage(cursor.getString(4));
				entry.setPhone(cursor.getString(5));				
				entry.setPhoto(cursor.getString(6));
				// addFirst reverses cursor order, e.g. rows A, B, C are read in that order and
				// listed as C, B, A.
				records.addFirst(entry);
			}
			
			cursor.close();
		}
		database.close();
	}

	/**
	 * Deletes the database row by the entry's id before removing the list item, since getRecord
	 * needs the item still present; a position outside the list makes LinkedList.get throw.
	 */
	public final void removeRecord(int position) {
		database.open();
		database.delete(getRecord(position).id);
		database.close();
		records.remove(position);
		notifyDataSetChanged();
	}

	public final FavoriteEntry getRecord(int position) {
		return (FavoriteEntry) records.get(position);
	}

	public final void clearRecords() {
		synchronized (records) {
			database.open();
			// Each entry's row is deleted by id under one open and close of the database, then the
			// list is emptied and the view refreshed.
			for (FavoriteEntry entry : (LinkedList<FavoriteEntry>)records) {
				database.delete(entry.id);
			}
			database.close();
			records.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		return records.size();
	}

	@Override
	public final Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public final long getItemId(int position) {
		// Item id is the list position, not the database id, so ids shift after a removal.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FavoriteViewHolder viewHolder = null;
		
		// A row is inflated and its child views cached in a holder only when no recycled view is
		// given; recycled rows reuse the holder from their tag.
		if (convertView == null) {
			viewHolder = new FavoriteViewHolder(this.activity);
			convertView = inflater.inflate(R.layout.favorite_item, null);
			viewHolder.phoneView = (TextView) convertView.findViewById(R.id.tv_contact);
			viewHolder.driverNameView = (TextView) convertView.findViewById(R.id.tv_driverName);
			viewHolder.plateNoView = (TextView) convertView.findViewById(R.id.tv_lpno);
			viewHolder.noteView = (LinkTextView) convertView.findViewById(R.id.tv_note);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FavoriteViewHolder) convertView.getTag();
		}

		FavoriteEntry favoriteEntry = getRecord(position);
		viewHolder.phoneView.setText("手机:" + favoriteEntry.phone);
		viewHolder.driverNameView.setText("车主:" + favoriteEntry.driverName);
		viewHolder.plateNoView.setText(favoriteEntry.plateNo);
		viewHolder.noteView.setLinkText(favoriteEntry.note, new NoteSaveCallback(this, favoriteEntry));
		// A focusable child in a list row keeps the row from receiving item clicks, so the note
		// view is made non-focusable.
		viewHolder.noteView.setFocusable(false);
		// The entry is the tag, so the async image can find its view later
		viewHolder.iconView.setTag(favoriteEntry);
		
		Drawable drawable = this.activity.imageLoader.loadDrawable(favoriteEntry.getImage(), viewHolder.iconView, new ImageLoadCallback(this, favoriteEntry));
		
		// A null result from loadDrawable shows the default car image; the callback built with
		// this entry can still set the loaded image later.
		if (drawable == null) {
			viewHolder.iconView.setImageResource(R.drawable.car);
		} else {
			viewHolder.iconView.setImageDrawable(drawable);
		}
		return convertView;
	}
}
