/*
 * Keeps an in-memory list of history records in step with the database and feeds it to a list
 * view. reload fills the list from queryHistory; removeAt, addRecord and clearAll change the
 * database first and then the list, then refresh the view, and each wraps its database work in
 * open and close. getView binds a record to a row and tags the icon with that record, so
 * ThumbnailCallback can find the icon when an image arrives. The owning HistoryActivity supplies
 * the image loader and the list view.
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
import android.widget.Toast;

import com.sylavan.R;
import com.sylavan.db.DbHelper;
import com.sylavan.view.LinkTextView;

import java.util.LinkedList;

public final class HistoryAdapter extends BaseAdapter {
   final HistoryActivity activity;
   /**
    * Raw LinkedList of HistoryItem; index 0 holds the record added last by addRecord or read last
    * by reload, and indexes match list view positions.
    */
   private LinkedList items = new LinkedList();
   private LayoutInflater inflater;
   private Context context;
   private DbHelper database;

   public HistoryAdapter(HistoryActivity activity, Context context) {
      this.activity = activity;
      this.inflater = LayoutInflater.from(context);
      this.context = context;
      this.database = DbHelper.getInstance(context);
      // Loads the records during construction, so getCount is correct before the adapter is
      // attached.
      this.reload();
   }

   /**
    * Rebuilds the list from the database without calling notifyDataSetChanged; a caller reloading
    * later must refresh the view itself.
    */
   public final void reload() {
      this.items.clear();
      this.database.open();
      Cursor cursor = this.database.queryHistory();
      // A null cursor leaves the list empty.
      if(cursor != null) {
         while(cursor.moveToNext()) {
            HistoryItem item = new HistoryItem();
            // Columns are read by index, so this mapping depends on queryHistory's column order.
            // Because addFirst is used, cursor rows A, B, C end up in the list as C, B, A.
            item.setRowId(cursor.getLong(0));
            item.setAddress(cursor.getString(1));
            item.setType(cursor.getString(2));
            item.setPhone(cursor.getString(3));
            item.setNote(cursor.getString(4));
            item.setCategory(cursor.getString(5));
            item.setSavedTime(cursor.getString(6));
            item.setName(cursor.getString(7));
            this.items.addFirst(item);
         }

         cursor.close();
      }

      this.database.close();
   }

   public final void removeAt(int position) {
      this.database.open();
      // The record is read before removal so its row id can be deleted; the database row goes
      // first, then the list entry at the same position.
      this.database.deleteHistory(this.getRecord(position).rowId);
      this.database.close();
      this.items.remove(position);
      this.notifyDataSetChanged();
   }

   public final void addRecord(HistoryItem item) {
      this.database.open();
      // The returned row id is stored on the item, so a later removeAt or clearAll can delete the
      // row.
      item.rowId = this.database.insertHistory(item.name, item.address, item.type, item.phone, item.savedTime, item.note, item.getCategory());
      this.database.close();
      this.items.addFirst(item);
      this.notifyDataSetChanged();
   }

   public final void clearAll() {
      // Locks the list while iterating and clearing; the other methods change it without taking
      // this lock.
      synchronized(this.items) {
         this.database.open();
         // Deletes each row by id in one open and close session, then empties the list.
         for (HistoryItem item : (LinkedList<HistoryItem>) this.items) {
            this.database.deleteHistory(item.rowId);
         }

         this.database.close();
         this.items.clear();
         this.notifyDataSetChanged();
      }
   }

   public final void addToFavorites(int position) {
      this.database.open();
      HistoryItem item = this.getRecord(position);
      long id = this.database.insertFavorite(item.name, item.address, item.type, item.phone, item.note, item.category);
      this.database.close();
      // An id of -1 from insertFavorite shows the error toast; any other id shows the success
      // toast.
      if(id == -1L) {
         Toast.makeText(this.context, R.string.favoriteerror, Toast.LENGTH_SHORT).show();
      } else {
         Toast.makeText(this.context, R.string.favoritesucess, Toast.LENGTH_SHORT).show();
      }
   }

   public final HistoryItem getRecord(int position) {
      return (HistoryItem)this.items.get(position);
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.getRecord(position);
   }

   @Override
   public final long getItemId(int position) {
      // Ids are positions, so they shift after removeAt or addRecord.
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder viewHolder = null;
      View view = convertView;
      // A null convertView means a new row: inflate it, find the views once and keep them in a
      // ViewHolder tag; otherwise the stored holder is reused.
      if(convertView == null) {
         viewHolder = new ViewHolder(this.activity);
         view = this.inflater.inflate(R.layout.favorite_item, null);
         viewHolder.contact = (TextView)view.findViewById(R.id.tv_contact);
         viewHolder.driverName = (TextView)view.findViewById(R.id.tv_driverName);
         viewHolder.operateTime = (TextView)view.findViewById(R.id.tv_operateTime);
         // Made visible only on inflate; recycled rows keep that state.
         viewHolder.operateTime.setVisibility(View.VISIBLE);
         viewHolder.lpNo = (TextView)view.findViewById(R.id.tv_lpno);
         viewHolder.note = (LinkTextView)view.findViewById(R.id.tv_note);
         viewHolder.icon = (ImageView)view.findViewById(R.id.iv_icon);
         view.setTag(viewHolder);
      } else {
         viewHolder = (ViewHolder)convertView.getTag();
      }

      final HistoryItem item = this.getRecord(position);
      viewHolder.contact.setText("手机:" + item.phone);
      viewHolder.driverName.setText("车主:" + item.address);
      viewHolder.operateTime.setText(item.savedTime);
      viewHolder.lpNo.setText(item.type);
      // The link listener is bound to this item, so tapping a phone number in the note logs the
      // call and adds a copy of the record to history.
      viewHolder.note.setLinkText(item.note, new NoteSaveListener(this, item));
      
      // Kept unfocusable so the note does not take focus away from the list row.
      viewHolder.note.setFocusable(false);
      // The item tag lets ThumbnailCallback find this icon later with findViewWithTag; binding a
      // recycled row replaces the tag.
      viewHolder.icon.setTag(item);
      Drawable drawable = this.activity.imageLoader.loadDrawable(item.category, viewHolder.icon, new ThumbnailCallback(this, item));
      // A null result shows the car placeholder, which also clears an image left over from a
      // recycled row.
      if(drawable == null) {
         viewHolder.icon.setImageResource(R.drawable.car);
      } else {
         viewHolder.icon.setImageDrawable(drawable);
      }

      return view;
   }
}
