package com.sylavan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Favourites and call history. Callers open it before each use and close it afterwards.
 */
public final class DbHelper extends SQLiteOpenHelper {
	/**
	 * There is one instance per process, built from the application context so it holds no
	 * activity.
	 */
	private static DbHelper instance;
	private SQLiteDatabase db;

	private DbHelper(Context context) {
		super(context, "sylavan.db", null, 1);
	}

	public static synchronized DbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DbHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table's column order differs from queryAll's projection; readers must go by the
		// projection.
		db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, plate TEXT,"
				+ " driver TEXT, note TEXT, image TEXT, phone TEXT, photo TEXT)");
		db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
				+ " address TEXT, type TEXT, phone TEXT, note TEXT, category TEXT, savedTime TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		// All callers share one db field, so open and close must pair; a single close ends it for
		// every caller.
		db = getWritableDatabase();
	}

	/** Columns: 0 id, 1 plate, 2 driver, 3 note, 4 image, 5 phone, 6 photo; oldest first. */
	public Cursor queryAll() {
		// Rows are sorted by _id ascending, so the oldest comes first.
		return db.query("favorite", new String[] { "_id", "plate", "driver", "note", "image",
				"phone", "photo" }, null, null, null, null, "_id");
	}

	/** The arguments are a HistoryItem's fields, stored as HistoryItem(FavoriteEntry) reads them. */
	public long insertFavorite(String name, String address, String type, String phone,
			String note, String category) {
		ContentValues values = new ContentValues();
		values.put("photo", name);
		values.put("driver", address);
		values.put("plate", type);
		values.put("phone", phone);
		values.put("note", note);
		values.put("image", category);
		// SQLiteDatabase.insert returns -1 when the insert fails.
		return db.insert("favorite", null, values);
	}

	public void delete(long id) {
		// The id is bound as an argument, and an unknown id deletes nothing.
		db.delete("favorite", "_id = ?", new String[] { String.valueOf(id) });
	}

	/** Columns: 0 id, 1 address, 2 type, 3 phone, 4 note, 5 category, 6 savedTime, 7 name. */
	public Cursor queryHistory() {
		// This projection puts name last, and readers that go by column index depend on that
		// order.
		return db.query("history", new String[] { "_id", "address", "type", "phone", "note",
				"category", "savedTime", "name" }, null, null, null, null, "_id");
	}

	public long insertHistory(String name, String address, String type, String phone,
			String savedTime, String note, String category) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("address", address);
		values.put("type", type);
		values.put("phone", phone);
		values.put("savedTime", savedTime);
		values.put("note", note);
		values.put("category", category);
		return db.insert("history", null, values);
	}

	public void deleteHistory(long id) {
		db.delete("history", "_id = ?", new String[] { String.valueOf(id) });
	}
}
