package com.sylavan;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.baidu.mapapi.BMapManager;
import com.sylavan.activity.FavoriteEntry;
import com.sylavan.activity.HistoryItem;
import com.sylavan.db.DbHelper;
import com.sylavan.network.RequestThread;
import com.sylavan.overlay.RequestBuilder;

import java.io.File;
import java.util.ArrayList;

/**
 * Application state shared by every screen: the user and device, the service types from the
 * server, the last known position, the image cache and the map manager.
 */
public class MyApplication extends Application {

	/**
	 * These start as empty strings, not null; deviceId and macAddress stay null until assigned.
	 */
	public static String userPhone = "";
	public static String userPassword = "";
	public static String deviceId;
	public static String macAddress;
	/** MapPoint records, one per service type, in the server's order. */
	public static ArrayList serviceTypes = new ArrayList();
	public static String vehicleLogoDir;
	/** The share link that the server sends at start-up. */
	public static String urlMsg = "";
	public static Resources resources;
	public static double latitude;
	public static double longitude;
	public static int threadPoolSize = 3;
	public static SharedPreferences imageCachePrefs;
	public static String imageCachePath;
	public static File imageCacheDir;
	/** Base address of the server; the API and the images are relative to it. */
	public static String serverUrl = "http://telematics.example:19080/";
	public static Context appContext;

	public BMapManager mapManager;

	@Override
	public void onCreate() {
		super.onCreate();
		// This is set first so that static helpers such as logCall and BaseActivity.goBackInGroup
		// have a context. They cannot work before onCreate has run.
		appContext = getApplicationContext();
		imageCachePrefs = getSharedPreferences("imageCache", Context.MODE_PRIVATE);
		imageCacheDir = new File(getCacheDir(), "images");
		// The result of mkdirs is ignored, so a directory that already exists is fine.
		imageCacheDir.mkdirs();
		imageCachePath = imageCacheDir.getAbsolutePath();
	}

	/**
	 * Reports a call to the server. Nothing waits for the answer.
	 */
	public static void logCall(String vehicleId, String phone) {
		// The static user and device fields are read at call time, not when the application
		// starts.
		String data = RequestBuilder.buildReportCallRequest(vehicleId, macAddress, phone,
				userPhone, deviceId);
		// A null handler means no screen is told about the answer or about a failure.
		new RequestThread(null, 3, data, null).start();
	}

	/**
	 * @return the row id, -1 when the insert fails
	 */
	public long addFavorite(FavoriteEntry entry) {
		DbHelper database = DbHelper.getInstance(this);
		// The database is opened and closed around each use, as DbHelper expects, because the
		// instance is shared.
		database.open();
		long id = database.insertFavorite(entry.getPhoto(), entry.getDriverName(),
				entry.getPlateNo(), entry.getPhone(), entry.getNote(), entry.getImage());
		database.close();
		return id;
	}

	public void addHistory(HistoryItem item) {
		DbHelper database = DbHelper.getInstance(this);
		database.open();
		// The row id from the insert becomes the item's id; it is -1 when the insert fails.
		item.setRowId(database.insertHistory(item.getName(), item.getAddress(), item.getType(),
				item.getPhone(), item.getSavedTime(), item.getNote(), item.getCategory()));
		database.close();
	}
}
